/*
 * Carries the inputs of one settlement line: the inventory item, how many, the cash coin amount,
 * three promotion ids and optional invoice details. The constructor fills the fields and derives
 * the invoice flag from the invoice header, and the setters then change fields one at a time.
 */
package com.telnevex.yugou.suppershopping.bean;

import com.telnevex.yugou.suppershopping.util.StringUtil;

public class Settle {
	private int inventoryId;
	private int quantity;
	private float cashCoin;
	private int generalPromotionId;
	private int brandPromotionId;
	private int presalePromotionId;
	private String billHeader;
//	是否需要发票：0 不需要，1 需要
	private int isBill;

	public int getIsBill() {
		return isBill;
	}

	public void setIsBill(int isBill) {
		this.isBill = isBill;
	}

	public String getBillHeader() {
		return billHeader;
	}

	/**
	 * Changing the header here leaves isBill as it was, so the two can disagree unless setIsBill
	 * is called as well.
	 */
	public void setBillHeader(String billHeader) {
		this.billHeader = billHeader;
	}

	public int getInventoryId() {
		return inventoryId;
	}

	public void setInventoryId(int inventoryId) {
		this.inventoryId = inventoryId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public float getCashCoin() {
		return cashCoin;
	}

	public void setCashCoin(float cashCoin) {
		this.cashCoin = cashCoin;
	}

	public int getGeneralPromotionId() {
		return generalPromotionId;
	}

	public void setGeneralPromotionId(int generalPromotionId) {
		this.generalPromotionId = generalPromotionId;
	}

	public int getBrandPromotionId() {
		return brandPromotionId;
	}

	public void setBrandPromotionId(int brandPromotionId) {
		this.brandPromotionId = brandPromotionId;
	}

	/**
	 * When StringUtil.isEmpty reports billHeader as empty, isBill keeps its default of 0; a header
	 * such as "Office" sets it to 1.
	 */
	public Settle(int inventoryId, int quantity, float cashCoin, int generalPromotionId, int brandPromotionId, int presalePromotionId,String billHeader) {
		super();
		this.inventoryId = inventoryId;
		this.quantity = quantity;
		this.cashCoin = cashCoin;
		this.generalPromotionId = generalPromotionId;
		this.brandPromotionId = brandPromotionId;
		this.presalePromotionId=presalePromotionId;
		this.billHeader=billHeader;
		if(!StringUtil.isEmpty(billHeader)){
			isBill=1;
		}
	}

	public int getPresalePromotionId() {
		return presalePromotionId;
	}

	public void setPresalePromotionId(int presalePromotionId) {
		this.presalePromotionId = presalePromotionId;
	}

}
