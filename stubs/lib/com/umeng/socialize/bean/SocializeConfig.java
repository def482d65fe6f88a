// Stand-in for the Umeng share SDK: the share service's settings (it shows no toast and no location anyway).
package com.umeng.socialize.bean;

public class SocializeConfig {

    public void closeToast() {
    }

    public void setDefaultShareLocation(boolean show) {
    }
}
