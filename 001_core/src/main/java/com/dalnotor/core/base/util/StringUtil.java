package com.dalnotor.core.base.util;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 是否为null或空串
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only strings are not empty.
		return str == null || str.length() == 0;
	}
}
