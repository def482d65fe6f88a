/*
 * Serializable record with int counts and flags, time and image-path Strings, an untyped userinfo,
 * and two nested lists: goodslist of GoodBean and contentlist of SerialContentBean. Callers fill
 * it through setters and read it through getters, and nothing is computed or validated. Setters
 * store the references they receive, so a list handed in is shared with the caller. Unset ints
 * read 0, while unset Strings, lists and userinfo read null, so a caller iterating goodslist or
 * contentlist must handle null.
 */
package com.telnevex.yugou.suppershopping.bean.seiral;

import java.io.Serializable;
import java.util.List;

public class MySerialBean implements Serializable{

    private int brandId;
    private int commentcount;

    private String coverImgPath;
    private String createTime;
    private int display;
    private String endTime;
    private int id;
    private int isEdit;
    private int isshield;
    private int istop;
    private int likecount;
    private String offlineTime;
    private String onlineTime;
    private String order;
    private int page;
    private int pageSize;
    private int seecount;
    private String sort;
    private String startTime;
    private String title;
    private int topmenId;
    /**
     * userinfo is typed Object, so any value can be stored and callers must cast what getUserinfo
     * returns. For the bean to serialize, the stored value must itself be Serializable; otherwise
     * writing the bean throws NotSerializableException.
     */
    private Object userinfo;

    private String wxBigImgPath;
    private String wxSmallImgPath;


    /**
     * goodslist is serialized along with the bean, which needs the List implementation and every
     * GoodBean to be Serializable. Each GoodBean in turn carries its SerialProductBean, so one
     * MySerialBean pulls a three-level object graph into the stream.
     */
    private List<GoodBean> goodslist;

    private List<SerialContentBean> contentlist;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through it
     * changes this bean.
     */
    public List<GoodBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodBean> goodslist) {
        this.goodslist = goodslist;
    }

    public List<SerialContentBean> getContentlist() {
        return contentlist;
    }

    public void setContentlist(List<SerialContentBean> contentlist) {
        this.contentlist = contentlist;
    }

    /**
     * The scalar setters below assign their argument as given. Ints such as likecount and seecount
     * accept negative values and are never incremented here, so any change to them must come
     * through another set call.
     */
    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsshield(int isshield) {
        this.isshield = isshield;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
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

    public void setSeecount(int seecount) {
        this.seecount = seecount;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopmenId(int topmenId) {
        this.topmenId = topmenId;
    }

    public void setUserinfo(Object userinfo) {
        this.userinfo = userinfo;
    }

    public void setWxBigImgPath(String wxBigImgPath) {
        this.wxBigImgPath = wxBigImgPath;
    }

    public void setWxSmallImgPath(String wxSmallImgPath) {
        this.wxSmallImgPath = wxSmallImgPath;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDisplay() {
        return display;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public int getIsshield() {
        return isshield;
    }

    public int getIstop() {
        return istop;
    }

    public int getLikecount() {
        return likecount;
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

    public int getSeecount() {
        return seecount;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public int getTopmenId() {
        return topmenId;
    }

    public Object getUserinfo() {
        return userinfo;
    }

    public String getWxBigImgPath() {
        return wxBigImgPath;
    }

    public String getWxSmallImgPath() {
        return wxSmallImgPath;
    }
}
