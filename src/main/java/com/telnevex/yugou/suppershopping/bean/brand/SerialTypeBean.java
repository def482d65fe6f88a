/*
 * Holds only a name. Being Serializable, it can travel in an Intent extra or a Bundle.
 */
package com.telnevex.yugou.suppershopping.bean.brand;

import java.io.Serializable;

/**
 * A catalogue entry of a brand.
 */
public class SerialTypeBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
