/*
 * Carries an added product's id and bean over EventBus; AllProductActivity closes itself when it
 * receives one whose id is not 0.
 */
package com.telnevex.yugou.suppershopping.ui;

import com.telnevex.yugou.suppershopping.bean.shopShare.ProductBean;

public class AddProductEvent {
    /**
     * AllProductActivity treats 0 as no product added.
     */
    int addProductId;
    ProductBean productBean;

    public AddProductEvent(int addProductId,ProductBean productBean) {
        this.addProductId = addProductId;
        this.productBean = productBean;
    }

    public int getAddProductId() {
        return addProductId;
    }

    public void setAddProductId(int addProductId) {
        this.addProductId = addProductId;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }
}
