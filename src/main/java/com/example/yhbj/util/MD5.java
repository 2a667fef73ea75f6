package com.example.yhbj.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {

	/**
	 * 文本 (UTF-8) 的 MD5 值，32 位小写十六进制
	 */
	public static String getMd5Value(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
