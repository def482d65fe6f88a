/*
 * Holds one product's data as a mutable, serializable bean in which every field is read and
 * written through a plain getter and setter that does no checking, so an unset int reads 0 and an
 * unset reference reads null. It nests a BrandBean, a list of PictureBean and a list of UserBean.
 * ProductPictureBean.getPictureList reads the five navigateImg fields in order to build an image
 * list. Besides the product fields it also carries page, pageSize, order, sort and searchKeyWords,
 * and toString prints most fields on one line.
 */
package com.telnevex.yugou.suppershopping.bean.shopShare;

import com.telnevex.yugou.suppershopping.bean.PictureBean;
import com.telnevex.yugou.suppershopping.bean.brand.BrandBean;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:产品实体类
 */
public class ProductBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field therefore makes copies serialized before the change fail to read back.
     */
    private int appdisplay;
    private int ascription;
    private int brandId;
    private int catalogId;
    /**
     * String fields stay null until set, and toString prints a null one as 'null' inside its
     * quotes.
     */
    private String cname;
    private int commisionlimit;
    /**
     * endTime and the other time fields (modifyTime, offlineTime, onlineTime, startTime) are held
     * as raw text. Nothing here parses or compares them, so their format is whatever the setter
     * was given.
     */
    private String endTime;

    private String fname;
    private String freerate;
    /**
     * id, like every int field here, reads 0 until set, so a caller can't tell an unset value from
     * an explicit 0.
     */
    private int id;
    private int isUnique;
    private int isapp;
    private int ispermanent;
    private String labelName;
    /**
     * lowestPrice and suggestedPrice are plain ints with no range or ordering check in this class.
     */
    private int lowestPrice;
    private String modifyTime;
    private String name;
    /**
     * navigateImg1 to navigateImg5 are read in this order by ProductPictureBean.getPictureList,
     * which drops the empty ones. For example, setting only 1 and 4 yields a two-item list holding
     * image 1 then image 4.
     */
    private String navigateImg1;
    private String navigateImg2;
    private String navigateImg3;
    private String navigateImg4;
    private String navigateImg5;
    private String offlineTime;
    private String onlineTime;
    private String order;
    /**
     * page and pageSize accept any int, including 0 or negatives, and nothing here checks them.
     */
    private int page;
    private int pageSize;
    private String remark;
    private String searchKeyWords;
    private int sizeId;
    private String sizeImg;
    private String sort;
    private String startTime;
    private int status;
    private int storManagerLimit;
    private int storeCleckLimit;
    private int suggestedPrice;
    private int threshold;
    /**
     * topmenLimit is a String, unlike the int commisionlimit, storManagerLimit and storeCleckLimit
     * beside it, so it is passed through as text.
     */
    private String topmenLimit;
    private int topmendisplay;
    private int upcount;
    //	app图
    private String logoPath;
    //	商品详情图
    private List<PictureBean> productDetailList;
    /**
     * Serializing this bean succeeds only if brand, each PictureBean in productDetailList and each
     * UserBean in topuserList is Serializable or null. Otherwise ObjectOutputStream throws
     * NotSerializableException.
     */
    private BrandBean brand;
    //体验名额
    private int experiencecount;
    //是否开通闪递服务1是；0否
    private int isopenflashexpress;
    // 商品值顶用户列表
    private ArrayList<UserBean> topuserList;
    //安装是否开启1是；0否
    private int openInstall;

    public int getExperiencecount() {
        return experiencecount;
    }

    public void setExperiencecount(int experiencecount) {
        this.experiencecount = experiencecount;
    }

    public int getIsopenflashexpress() {
        return isopenflashexpress;
    }

    public void setIsopenflashexpress(int isopenflashexpress) {
        this.isopenflashexpress = isopenflashexpress;
    }

    public int getOpenInstall() {
        return openInstall;
    }

    public void setOpenInstall(int openInstall) {
        this.openInstall = openInstall;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this bean.
     */
    public ArrayList<UserBean> getTopuserList() {
        return topuserList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getTopuserList.
     */
    public void setTopuserList(ArrayList<UserBean> topuserList) {
        this.topuserList = topuserList;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public List<PictureBean> getProductDetailList() {
        return productDetailList;
    }

    /**
     * Stores the given list by reference as well; the getter above hands the same instance back,
     * and null is accepted.
     */
    public void setProductDetailList(List<PictureBean> productDetailList) {
        this.productDetailList = productDetailList;
    }

    /**
     * Setters from here to setUpcount only assign; none of them validates, trims or converts its
     * argument.
     */
    public void setAppdisplay(int appdisplay) {
        this.appdisplay = appdisplay;
    }

    public void setAscription(int ascription) {
        this.ascription = ascription;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCommisionlimit(int commisionlimit) {
        this.commisionlimit = commisionlimit;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFreerate(String freerate) {
        this.freerate = freerate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUnique(int isUnique) {
        this.isUnique = isUnique;
    }

    public void setIsapp(int isapp) {
        this.isapp = isapp;
    }

    public void setIspermanent(int ispermanent) {
        this.ispermanent = ispermanent;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigateImg1(String navigateImg1) {
        this.navigateImg1 = navigateImg1;
    }

    public void setNavigateImg2(String navigateImg2) {
        this.navigateImg2 = navigateImg2;
    }

    public void setNavigateImg3(String navigateImg3) {
        this.navigateImg3 = navigateImg3;
    }

    public void setNavigateImg4(String navigateImg4) {
        this.navigateImg4 = navigateImg4;
    }

    public void setNavigateImg5(String navigateImg5) {
        this.navigateImg5 = navigateImg5;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSearchKeyWords(String searchKeyWords) {
        this.searchKeyWords = searchKeyWords;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeImg(String sizeImg) {
        this.sizeImg = sizeImg;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStorManagerLimit(int storManagerLimit) {
        this.storManagerLimit = storManagerLimit;
    }

    public void setStoreCleckLimit(int storeCleckLimit) {
        this.storeCleckLimit = storeCleckLimit;
    }

    public void setSuggestedPrice(int suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setTopmenLimit(String topmenLimit) {
        this.topmenLimit = topmenLimit;
    }

    public void setTopmendisplay(int topmendisplay) {
        this.topmendisplay = topmendisplay;
    }

    public void setUpcount(int upcount) {
        this.upcount = upcount;
    }

    /**
     * Getters from here to getUpcount return the fields unchanged.
     */
    public int getAppdisplay() {
        return appdisplay;
    }

    public int getAscription() {
        return ascription;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getCname() {
        return cname;
    }

    public int getCommisionlimit() {
        return commisionlimit;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFname() {
        return fname;
    }

    public String getFreerate() {
        return freerate;
    }

    public int getId() {
        return id;
    }

    public int getIsUnique() {
        return isUnique;
    }

    public int getIsapp() {
        return isapp;
    }

    public int getIspermanent() {
        return ispermanent;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLowestPrice() {
        return lowestPrice;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getNavigateImg1() {
        return navigateImg1;
    }

    public String getNavigateImg2() {
        return navigateImg2;
    }

    public String getNavigateImg3() {
        return navigateImg3;
    }

    public String getNavigateImg4() {
        return navigateImg4;
    }

    public String getNavigateImg5() {
        return navigateImg5;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public String getOnlineTime() {
        return onlineTime;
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

    public String getRemark() {
        return remark;
    }

    public String getSearchKeyWords() {
        return searchKeyWords;
    }

    public int getSizeId() {
        return sizeId;
    }

    public String getSizeImg() {
        return sizeImg;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getStorManagerLimit() {
        return storManagerLimit;
    }

    public int getStoreCleckLimit() {
        return storeCleckLimit;
    }

    public int getSuggestedPrice() {
        return suggestedPrice;
    }

    public int getThreshold() {
        return threshold;
    }

    public String getTopmenLimit() {
        return topmenLimit;
    }

    public int getTopmendisplay() {
        return topmendisplay;
    }

    public int getUpcount() {
        return upcount;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }


    /**
     * Builds a one-line dump in declaration order, for example "ProductBean{appdisplay=0, ...,
     * id=7, ..., name='null', ...}" for a bean with only id 7 set. experiencecount,
     * isopenflashexpress, topuserList and openInstall are not printed, so a field appears here
     * only when it is added by hand.
     */
    @Override
    public String toString() {
        // productDetailList and brand are appended through their own toString. A null value prints
        // as null, and a list prints as [a, b] using each PictureBean's toString.
        return "ProductBean{" +
                "appdisplay=" + appdisplay +
                ", ascription=" + ascription +
                ", brandId=" + brandId +
                ", catalogId=" + catalogId +
                ", cname='" + cname + '\'' +
                ", commisionlimit=" + commisionlimit +
                ", endTime='" + endTime + '\'' +
                ", fname='" + fname + '\'' +
                ", freerate='" + freerate + '\'' +
                ", id=" + id +
                ", isUnique=" + isUnique +
                ", isapp=" + isapp +
                ", ispermanent=" + ispermanent +
                ", labelName='" + labelName + '\'' +
                ", lowestPrice=" + lowestPrice +
                ", modifyTime='" + modifyTime + '\'' +
                ", name='" + name + '\'' +
                ", navigateImg1='" + navigateImg1 + '\'' +
                ", navigateImg2='" + navigateImg2 + '\'' +
                ", navigateImg3='" + navigateImg3 + '\'' +
                ", navigateImg4='" + navigateImg4 + '\'' +
                ", navigateImg5='" + navigateImg5 + '\'' +
                ", offlineTime='" + offlineTime + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", order='" + order + '\'' +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", remark='" + remark + '\'' +
                ", searchKeyWords='" + searchKeyWords + '\'' +
                ", sizeId=" + sizeId +
                ", sizeImg='" + sizeImg + '\'' +
                ", sort='" + sort + '\'' +
                ", startTime='" + startTime + '\'' +
                ", status=" + status +
                ", storManagerLimit=" + storManagerLimit +
                ", storeCleckLimit=" + storeCleckLimit +
                ", suggestedPrice=" + suggestedPrice +
                ", threshold=" + threshold +
                ", topmenLimit='" + topmenLimit + '\'' +
                ", topmendisplay=" + topmendisplay +
                ", upcount=" + upcount +
                ", logoPath='" + logoPath + '\'' +
                ", productDetailList=" + productDetailList +
                ", brand=" + brand +
                '}';
    }
}
