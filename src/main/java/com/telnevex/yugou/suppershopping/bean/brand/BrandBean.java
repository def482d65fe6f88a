/*
 * Carries one brand's data: display names and logos, a background image, like and product counts,
 * a time window, paging and sort parameters, a description and two lists of series. Each field has
 * a plain getter and setter with no checks or derived values, so whatever a caller or deserializer
 * sets is returned unchanged.
 */
package com.telnevex.yugou.suppershopping.bean.brand;

import com.telnevex.yugou.suppershopping.bean.seiral.SerialBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌
 */
public class BrandBean implements Serializable {
    private String backImgPath;
    /**
     * brandPartnerId, id, likeCount, page, pageSize and productCount are ints and read 0 until
     * set, so a 0 cannot be told apart from an absent value.
     */
    private int brandPartnerId;
    /**
     * The start and end times are kept as raw strings; nothing here parses or compares them.
     */
    private String endTime;
    private int id;
    /**
     * isLike, isLuxury and isUpdated are string flags rather than booleans, and this class gives
     * no meaning to their values.
     */
    private String isLike;
    private String isLuxury;
    private String isUpdated;
    private int likeCount;
    /**
     * 品牌图片
     */
    private String logoPath;
    private String memberID;
    /**
     * nameCn and nameEn are separate from brandName and brandEName, and logoPath is separate from
     * brandLogo; setting one never updates the other.
     */
    private String nameCn;
    private String nameEn;
    /**
     * order and sort are free strings, and no allowed values are enforced here.
     */
    private String order;
    private int page;
    private int pageSize;
    /**
     * 款式数目
     */
    private int productCount;
    private String sort;
    private String startTime;
    /**
     * 系列
     */
    private List<SerialTypeBean> catalogList = new ArrayList<SerialTypeBean>();
    /**
     * 品牌名字
     */
    private String brandName;
    /**
     * 品牌英文名
     */
    private String brandEName;
    /**
     * 品牌LOGO
     */
    private String brandLogo;

    /** 品牌故事 */
    private String desc;

    /** 系列 */
    private List<SerialBean> brandSerialList;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Unlike catalogList, this list has no initial value and is null until setBrandSerialList is
     * called.
     */
    public List<SerialBean> getBrandSerialList() {
        return brandSerialList;
    }

    /**
     * Stores the given list itself, so later changes made through the caller's reference show up
     * here.
     */
    public void setBrandSerialList(List<SerialBean> brandSerialList) {
        this.brandSerialList = brandSerialList;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandEName() {
        return brandEName;
    }

    public void setBrandEName(String brandEName) {
        this.brandEName = brandEName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    /**
     * Starts as an empty ArrayList, so this returns a non-null list unless setCatalogList was
     * given null.
     */
    public List<SerialTypeBean> getCatalogList() {
        return catalogList;
    }

    /**
     * For the bean to serialize, the elements of both lists, SerialTypeBean and SerialBean, must
     * be Serializable too.
     */
    public void setCatalogList(List<SerialTypeBean> catalogList) {
        this.catalogList = catalogList;
    }

    public void setBackImgPath(String backImgPath) {
        this.backImgPath = backImgPath;
    }

    public void setBrandPartnerId(int brandPartnerId) {
        this.brandPartnerId = brandPartnerId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setIsLuxury(String isLuxury) {
        this.isLuxury = isLuxury;
    }

    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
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

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getBackImgPath() {
        return backImgPath;
    }

    public int getBrandPartnerId() {
        return brandPartnerId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getIsLuxury() {
        return isLuxury;
    }

    public String getIsUpdated() {
        return isUpdated;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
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

    public int getProductCount() {
        return productCount;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }
}
