/*
 * Holds a single name string and is Serializable, so it can be put in an Intent extra.
 */
package com.telnevex.yugou.suppershopping.bean.order;

import java.io.Serializable;

public class ProductStandBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
