/*
 * Serializable holder that groups a product name with a ProductStandBean and a ProductTypeBean.
 * Callers fill it through the setters and read it back through the getters, and no field is
 * checked, defaulted or copied along the way.
 */
package com.telnevex.yugou.suppershopping.bean.order;

import java.io.Serializable;

public class InventoryInfoBean implements Serializable{
    private String productName;
    private ProductStandBean productStand;
    private ProductTypeBean productType;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public ProductStandBean getProductStand() {
        return productStand;
    }

    public void setProductStand(ProductStandBean productStand) {
        this.productStand = productStand;
    }

    public ProductTypeBean getProductType() {
        return productType;
    }

    public void setProductType(ProductTypeBean productType) {
        this.productType = productType;
    }
}
