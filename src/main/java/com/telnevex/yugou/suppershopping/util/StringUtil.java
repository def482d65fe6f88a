package com.telnevex.yugou.suppershopping.util;

public class StringUtil {

	/**
	 * The server answers plain JSON text, so the body is returned as it came (null stays null).
	 */
	public static String convertString(String raw) {
		return raw;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * "0" in the "result" field means success.
	 */
	public static boolean isYes(String result) {
		return "0".equals(result);
	}
}
