/*
 * Serializable record for one product entry, with ids for a product, a store and a serial, three
 * int price fields, an inventory count, name and label Strings, image paths, and paging and sort
 * fields. Every member is a plain store or read, so nothing here relates the prices to each other,
 * checks inventory against zero, or keeps name and productName in step. Ints start at 0 and
 * Strings at null. It is the element type of SerialBean's serialProductList and the nested product
 * of GoodBean, so serializing either of those writes these fields too.
 */
package com.telnevex.yugou.suppershopping.bean.seiral;

import java.io.Serializable;

public class SerialProductBean implements Serializable {
    private String coverImgPath;
    private String endTime;
    private int id;
    /**
     * setInventory stores its argument unchanged, so inventory accepts any int, including negative
     * values.
     */
    private int inventory;
    private String labelName;
    /**
     * Prices are held as int, so they carry no fractional part of their own, and a caller must not
     * expect decimals from these getters. Summing many of them as int can also overflow once the
     * total passes 2147483647.
     */
    private int lowestPrice;
    private String order;
    private int page;
    private int pageSize;
    private int productId;
    private String productImgPath;
    private String productName;
    private int salePrice;
    private int serialId;
    private String sort;
    private String startTime;
    private int storeId;
    private int suggestedPrice;
    /**
     * name and navigateImg1 are kept apart from productName and productImgPath. The class holds
     * two name fields and two image fields with no rule choosing between them, so a caller must
     * know which one its data fills.
     */
    private String name;
    private String navigateImg1;

    public String getNavigateImg1() {
        return navigateImg1;
    }

    public void setNavigateImg1(String navigateImg1) {
        this.navigateImg1 = navigateImg1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductImgPath(String productImgPath) {
        this.productImgPath = productImgPath;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setSuggestedPrice(int suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getInventory() {
        return inventory;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLowestPrice() {
        return lowestPrice;
    }

    public String getOrder() {
        return order;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductImgPath() {
        return productImgPath;
    }

    public String getProductName() {
        return productName;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getSerialId() {
        return serialId;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getSuggestedPrice() {
        return suggestedPrice;
    }
}
