/*
 * Serializable record combining a BrandBean, numeric fields, a title, cover and wx image paths
 * with cover width and height, and three lists: serialProductList, serialContentList and
 * serialCommentList. Every method stores or returns references as given, so a list passed to a
 * setter is shared with the caller rather than copied, and each list stays null until set. Java
 * serialization of a SerialBean writes the brand and all three lists with it, which requires every
 * element type to be Serializable.
 */
package com.telnevex.yugou.suppershopping.bean.seiral;

import com.telnevex.yugou.suppershopping.bean.brand.BrandBean;

import java.io.Serializable;
import java.util.List;

public class SerialBean implements Serializable{
    private BrandBean brand;
    private int commentCount;
    /**
     * coverImgHeight and coverImgWidth are stored independently of coverImgPath and are never read
     * from the image itself. Both stay 0 until set.
     */
    private int coverImgHeight;
    private String coverImgPath;
    private int coverImgWidth;
    private int id;
    private int likeCount;
    private int seeCount;//观看数量
    private String title;
    /**
     * serialProductList holds SerialProductBean items, the same type GoodBean nests as its
     * product, so both beans share one product representation.
     */
    private List<SerialProductBean> serialProductList;
    private String wxBigImgPath;
    private String wxSmallImgPath;
    private List<SerialContentBean> serialContentList;
    /**
     * commentCount is a separate int, so nothing keeps it equal to this list's size. For example,
     * commentCount 5 alongside a two-item serialCommentList is allowed.
     */
    private List<SerialCommentBean> serialCommentList;

    public String getWxSmallImgPath() {
        return wxSmallImgPath;
    }

    public void setWxSmallImgPath(String wxSmallImgPath) {
        this.wxSmallImgPath = wxSmallImgPath;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<SerialProductBean> getSerialProductList() {
        return serialProductList;
    }

    public void setSerialProductList(List<SerialProductBean> serialProductList) {
        this.serialProductList = serialProductList;
    }

    public String getWxBigImgPath() {
        return wxBigImgPath;
    }

    public void setWxBigImgPath(String wxBigImgPath) {
        this.wxBigImgPath = wxBigImgPath;
    }

    public List<SerialContentBean> getSerialContentList() {
        return serialContentList;
    }

    public void setSerialContentList(List<SerialContentBean> serialContentList) {
        this.serialContentList = serialContentList;
    }

    public List<SerialCommentBean> getSerialCommentList() {
        return serialCommentList;
    }

    public void setSerialCommentList(List<SerialCommentBean> serialCommentList) {
        this.serialCommentList = serialCommentList;
    }

    public int getCoverImgHeight() {
        return coverImgHeight;
    }

    public void setCoverImgHeight(int coverImgHeight) {
        this.coverImgHeight = coverImgHeight;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public int getCoverImgWidth() {
        return coverImgWidth;
    }

    public void setCoverImgWidth(int coverImgWidth) {
        this.coverImgWidth = coverImgWidth;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(int seeCount) {
        this.seeCount = seeCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
