/*
 * Turns a string into its MD5 hex text.
 */
package com.telnevex.yugou.suppershopping.util;

import java.security.MessageDigest;

public class MD5Util {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes.
	 */
	public static String getMD5String(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask turns a signed byte into 0 to 255, so -1 prints as "ff", always two
				// digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Rethrown unchecked; MD5 and UTF-8 are required on every Java platform.
			throw new IllegalStateException(e);
		}
	}
}
