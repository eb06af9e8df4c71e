package com.dalnotor.core.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 日期工具类
 */
public class DateUtil {

	/**
	 *
	 * @param date 待转换的日期字符串
	 * @return
	 */
	public static Date StringToDate(String date){
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sys=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d=null;
		try {
			d = sys.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns null when the text does not parse, so callers must check for null. A null input
		// throws NullPointerException, which is not caught.
		return d;
	}

	/**
	 *
	 * @param date 待转换的日期字符串
	 * @param pattern 转换格式串,例如"yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static Date StringToDate(String date,String pattern){
		SimpleDateFormat sys=new SimpleDateFormat(pattern);
		Date d=null;
		try {
			d = sys.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Same as the one-argument form: null on a parse failure. An invalid pattern throws
		// IllegalArgumentException.
		return d;
	}

	/**
	 *
	 * @param date 待转换的日期
	 * @param pattern 转换格式串,例如"yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static String DateToString(Date date,String pattern){
		SimpleDateFormat sys=new SimpleDateFormat(pattern);
		// A null date throws NullPointerException.
		return sys.format(date);
	}

	/**
	 * 当前毫秒数
	 * @return
	 */
	public static long millis(){
		return System.currentTimeMillis();
	}

	/**
	 * 当前时间，格式 yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String currentDatetime(){
		return DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 当天日期，格式 yyyy-MM-dd
	 * @return
	 */
	public static String currentDate(){
		return DateToString(new Date(), "yyyy-MM-dd");
	}

}
