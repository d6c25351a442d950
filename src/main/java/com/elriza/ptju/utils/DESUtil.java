/*
 * Encrypts with DES in ECB mode and PKCS5 padding, using a key built from KEY's UTF-8 bytes, and
 * returns unwrapped Base64. Padding rounds the input up to the next multiple of eight bytes, so 5
 * bytes become 8 bytes and 12 Base64 characters. Any failure, including a null text, is rethrown
 * as IllegalStateException.
 */
package com.elriza.ptju.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密，结果是 Base64 文本；后台用同一个密钥解密。
 */
public class DESUtil {

	public static final String KEY = "ptju2015";

	public static String encryptDES(String text) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
