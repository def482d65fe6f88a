/*
 * Checks the shared rules that requests and answers depend on: which phone numbers pass
 * VerifyUtil, which result codes StringUtil counts as success, how AesUtil encrypts request data
 * and how MD5Util hashes passwords.
 */
package com.telnevex.yugou.suppershopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.MD5Util;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.VerifyUtil;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every request and answer rests on: phone numbers, the success test, the AES and MD5 that requests carry. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void phoneNumbersAreElevenDigitMobileNumbers() {
		assertTrue(VerifyUtil.isMobileNO("13800138000"));
		assertTrue(VerifyUtil.isMobileNO("18912345678"));
		// Ten digits, twelve digits, a leading 2 and a trailing letter are each rejected.
		assertFalse(VerifyUtil.isMobileNO("1380013800"));
		assertFalse(VerifyUtil.isMobileNO("138001380001"));
		assertFalse(VerifyUtil.isMobileNO("23800138000"));
		assertFalse(VerifyUtil.isMobileNO("1380013800a"));
	}

	@Test
	public void onlyResultZeroIsSuccess() {
		// Only the exact string "0" is success; null gives false rather than an exception.
		assertTrue(StringUtil.isYes("0"));
		assertFalse(StringUtil.isYes("1"));
		assertFalse(StringUtil.isYes("-2"));
		assertFalse(StringUtil.isYes(null));
		assertTrue(StringUtil.isEmpty(null));
		assertTrue(StringUtil.isEmpty(""));
		assertFalse(StringUtil.isEmpty(" a"));
	}

	@Test
	public void requestDataIsAesOfTheJsonWithTheBaseKey() throws Exception {
		String json = "{\"accountNo\":\"13800138000\",\"nickName\":\"%E8%BE%BE\"}";
		// The JSON is 50 bytes, so PKCS5 pads it to 64 bytes and its Base64 form is 88 characters,
		// long enough that an encoder wrapping at 76 columns would insert a line break.
		String sent = AesUtil.Encrypt(json, Constants.BASEKEY);
		assertFalse(sent.contains("\n"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// This decrypts with the JDK cipher in ECB mode with PKCS5 padding and a literal key; the
		// round trip only matches if AesUtil used the same mode, padding and key bytes.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("1234567890abcdef".getBytes(StandardCharsets.UTF_8), "AES"));
		assertEquals(json, new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8));
	}

	@Test
	public void passwordsAreSentAsLowerCaseHexMd5() {
		// The digest must be 32 lower-case hex digits, and empty input still yields a digest
		// rather than null or an empty string.
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.getMD5String("123456"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.getMD5String(""));
	}
}
