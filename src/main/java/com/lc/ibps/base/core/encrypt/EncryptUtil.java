/*
 * Turns a string into the MD5 digest of its UTF-8 bytes, written as lowercase hexadecimal.
 */
package com.lc.ibps.base.core.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class EncryptUtil {

	private EncryptUtil() {
	}

	/**
	 * 字符串（UTF-8）的MD5值，小写十六进制
	 */
	public static String encryptMd5(String str) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// %02x prints each byte unsigned and zero-padded, so every byte gives exactly two
			// characters and the 16-byte digest a 32-character string.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

}
