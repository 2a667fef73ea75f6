package com.example.yhbj.util;

public class StringUtil {

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}

	/**
	 * 截取前 length 个字符
	 */
	public static String getSubString(String s, int length) {
		if (s == null || s.length() <= length)
			return s;
		return s.substring(0, length);
	}
}
