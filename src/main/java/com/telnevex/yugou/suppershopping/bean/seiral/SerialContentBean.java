/*
 * Holds one picture of a serial: its id, a cover path that SerialDetialAdapter appends to its
 * host, a width and height that set the row's ratio there, and an optional product link. A width
 * of 0 makes that adapter draw a square row.
 */
package com.telnevex.yugou.suppershopping.bean.seiral;

import java.io.Serializable;

/**
 * A picture of a serial; productId is 0 when it links to no product.
 */
public class SerialContentBean implements Serializable {
    private int id;
    private String coverImgPath;
    private int width;
    private int height;
    private int productId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
