/*
 * Encrypts UTF-8 text with AES and returns the ciphertext as one Base64 line.
 */
package com.telnevex.yugou.suppershopping.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密：请求参数 data 的内容（AES/ECB/PKCS5Padding，Base64 输出）
 */
public class AesUtil {

	public static String Encrypt(String plain, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key's UTF-8 bytes are the raw key: 16, 24 or 32 bytes, else init throws.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
