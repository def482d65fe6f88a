/*
 * Reads navigateImg1 through navigateImg5 of a ProductBean in that fixed order and returns them as
 * a fresh list of strings.
 */
package com.telnevex.yugou.suppershopping.bean.shopShare;

import com.telnevex.yugou.suppershopping.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the non-empty navigation images of a product.
 */
public class ProductPictureBean {
	/**
	 * Returns a new list on each call, which is empty when all five are empty. For example, only
	 * images 2 and 5 set gives [image 2, image 5]. productBean must not be null, since its getters
	 * are called directly.
	 */
	public static List<String> getPictureList(ProductBean productBean) {
		List<String> list = new ArrayList<String>();
		if (!StringUtil.isEmpty(productBean.getNavigateImg1())) {
			list.add(productBean.getNavigateImg1());
		}
		if (!StringUtil.isEmpty(productBean.getNavigateImg2())) {
			list.add(productBean.getNavigateImg2());
		}
		if (!StringUtil.isEmpty(productBean.getNavigateImg3())) {
			list.add(productBean.getNavigateImg3());
		}
		if (!StringUtil.isEmpty(productBean.getNavigateImg4())) {
			list.add(productBean.getNavigateImg4());
		}
		if (!StringUtil.isEmpty(productBean.getNavigateImg5())) {
			list.add(productBean.getNavigateImg5());
		}

		return list;
	}
}
