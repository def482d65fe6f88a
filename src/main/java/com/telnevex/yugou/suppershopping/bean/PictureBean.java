/*
 * Holds one picture's path together with its width and height, in plain fields set and read
 * through accessors.
 */
package com.telnevex.yugou.suppershopping.bean;

import java.io.Serializable;

/**
 * As a Serializable, it can be put into a Bundle or Intent extra.
 */
public class PictureBean implements Serializable {

    private int imgheight;
    private String imgpath;
    private int imgwidth;

    public void setImgheight(int imgheight) {
        this.imgheight = imgheight;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public void setImgwidth(int imgwidth) {
        this.imgwidth = imgwidth;
    }

    public int getImgheight() {
        return imgheight;
    }

    public String getImgpath() {
        return imgpath;
    }

    public int getImgwidth() {
        return imgwidth;
    }
}
