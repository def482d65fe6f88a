package com.telnevex.yugou.suppershopping.bean;

/**
 * The newest version code the server knows.
 */
public class UpdateBean {
    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
