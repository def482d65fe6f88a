// Stand-in for the Umeng share SDK: the WeChat platform handler; there is no WeChat here, so it registers nothing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void addToSocialSDK() {
    }

    public void showCompressToast(boolean show) {
    }

    public void setToCircle(boolean toCircle) {
    }
}
