/*
 * Computes an MD5 hex string for text: the string is encoded as UTF-8, hashed, and each of the 16
 * digest bytes is split into two lowercase hex digits.
 */
package com.Elsavan.nnmobilepolice.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具类。zkcm.utils.DigestUtils 继承本类。
 */
public class DigestUtils {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	protected DigestUtils() {
	}

	/** UTF-8 字节的 MD5，32 位小写十六进制；null 按 "" 计算 */
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// High nibble first, then low; the mask after the shift removes sign extension, so
				// byte -1 (0xff) gives 'f','f'.
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5, so this path is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
