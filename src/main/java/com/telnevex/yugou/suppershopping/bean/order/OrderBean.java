/*
 * Holds one order as fastjson builds it from the rows of the order query in AllOrderActivity,
 * matching JSON keys to these setters. The nested inventory object is mapped the same way into its
 * own bean. Quantity and fees are ints, and the creation date stays text.
 */
package com.telnevex.yugou.suppershopping.bean.order;

/**
 * An order. deliveryWay: 1 及时送, 2 到店取, 3 快递送; state: 1 待支付, 2 待收货, 3 已完成, else 已退款.
 */
public class OrderBean {
    private String orderSn;
    private InventoryInfoBean inventoryInfo;
    private int quantity;
    private int topmenFee;
    private int totalFee;
    private String createDate;
    /**
     * An int never set stays 0. For the delivery way, 0 matches none of the named codes. For the
     * state, 0 falls to the last case.
     */
    private int deliveryWay;
    private int state;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public InventoryInfoBean getInventoryInfo() {
        return inventoryInfo;
    }

    public void setInventoryInfo(InventoryInfoBean inventoryInfo) {
        this.inventoryInfo = inventoryInfo;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getTopmenFee() {
        return topmenFee;
    }

    public void setTopmenFee(int topmenFee) {
        this.topmenFee = topmenFee;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
