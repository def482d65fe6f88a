/*
 * Plain data holder for one brand in the all-brands list, with no logic: each setter stores its
 * argument unchanged and each getter returns it.
 */
package com.telnevex.yugou.suppershopping.ui.shopShare.AllBrand;

/**
 * 所有品牌实体类
 *
 */
public class Brand {
	/**
	 * 品牌英文名称
	 */
	private String brandEName;
	/**
	 * 品牌id
	 */
	private int brandID;
	/**
	 * 品牌logo
	 */
	private String brandLogo;
	/**
	 * 品牌名称
	 */
	private String brandName;
	/**
	 * 喜不喜欢Y/N
	 */
	private String isLike;
	/**
	 * 点赞数量
	 */
	private int likeCount;

	public void setBrandEName(String brandEName) {
		this.brandEName = brandEName;
	}

	/**
	 * ListViewAdapter treats an ID of 0 as a letter-index row rather than a brand, showing
	 * brandName as the heading text and making the row unclickable.
	 */
	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public String getBrandEName() {
		return brandEName;
	}

	public int getBrandID() {
		return brandID;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getIsLike() {
		return isLike;
	}

	public int getLikeCount() {
		return likeCount;
	}

}
