/*
 * Serializable record for one goods entry, holding a nested SerialProductBean plus its own ids,
 * text fields, paging values and a topmenserial_id. Every member is a plain store or read with no
 * validation: ints start at 0, and the Strings and product start at null until set. product_id is
 * a separate int that nothing here keeps in step with product's own productId, so a caller setting
 * one must set the other itself.
 */
package com.telnevex.yugou.suppershopping.bean.seiral;

import java.io.Serializable;

public class GoodBean implements Serializable {

    private String agio;
    private String endTime;
    private int id;
    private String order;
    private int orderNo;
    private int page;
    private int pageSize;
    private int product_id;
    private String sort;
    private String startTime;
    private int topmenserial_id;
    /**
     * Because product lives inside the bean, serializing a GoodBean also serializes the
     * SerialProductBean it points to, which works because SerialProductBean implements
     * Serializable.
     */
    private SerialProductBean product;

    public SerialProductBean getProduct() {
        return product;
    }

    public void setProduct(SerialProductBean product) {
        this.product = product;
    }

    public void setAgio(String agio) {
        this.agio = agio;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTopmenserial_id(int topmenserial_id) {
        this.topmenserial_id = topmenserial_id;
    }

    public String getAgio() {
        return agio;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTopmenserial_id() {
        return topmenserial_id;
    }
}
