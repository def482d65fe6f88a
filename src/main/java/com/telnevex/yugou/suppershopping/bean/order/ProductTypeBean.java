/*
 * Holds a name and an images string. It is Serializable, so it can pass between screens in an
 * Intent or a Bundle. The images text is kept exactly as received.
 */
package com.telnevex.yugou.suppershopping.bean.order;

import java.io.Serializable;

public class ProductTypeBean implements Serializable {
    private String name;
    private String images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
