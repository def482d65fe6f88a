package com.telnevex.yugou.suppershopping.util;

public class VerifyUtil {

	/**
	 * Chinese mobile numbers: 11 digits, starting with 13 to 19.
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}
}
