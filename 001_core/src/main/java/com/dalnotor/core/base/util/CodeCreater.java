/*
 * Builds prefixed numbers from the current second, a per-second counter and a per-instance key
 * taken once from a Redis counter. All prefixes share one counter and one clock value, guarded by
 * the class lock, so numbers differ across prefixes as well.
 */
package com.dalnotor.core.base.util;

import com.dalnotor.core.base.exception.ServiceException;
import com.dalnotor.core.base.redis.util.RedisUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 编号生成
 */
public class CodeCreater {
    private static long seq = 0L;
    private static String date = null;
    private static int wykey = 0;
    private static final String codeCreaterKey = "codeCreaterKey";
    private static final String codeCreaterKeyX = "codeCreaterKeyx";

	/**
	 * The digits are 12 for yyMMddHHmmss, 3 for seq and 3 for the key. With timestamp T, seq 5 and
	 * key 7, the result is T followed by 005007.
	 */
	private static synchronized String getSeq(String prefix){
		try {
			String str = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
			// 本秒的999个序号用完时等到下一秒，序号不进位到秒
			while (str.equals(date) && seq >= 999L) {
				// The sleep holds the class lock, so other callers wait until the second changes.
				Thread.sleep(1);
				str = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
			}
			// The first call, or a new second, restarts the counter, so each second's first number
			// uses seq 1.
			if(date == null || !date.equals(str)){
				date = str;
				seq = 0L;
			}
			seq += 1L;
			long orderNo = Long.parseLong(date)*1000L;
			orderNo += seq;
			orderNo = orderNo*1000L+getWykey();
			return prefix + orderNo;
		} catch (Exception e) {
			// Any failure, including an interrupted sleep or a Redis error from getWykey, is
			// rethrown as ServiceException.
			throw new ServiceException(e);
		}
	}

    /**
     * Caches the first positive value for as long as the class stays loaded. A result of zero or
     * below is not cached, so it is fetched again on the next call.
     */
    private static synchronized int getWykey(){
        if(wykey>0){
            return wykey;
        }
        RedisUtil redisUtil = (RedisUtil)SpringContextHolder.getBean("redisUtil");
        // 原子自增，多个实例同时启动也各得一个键
        wykey=redisUtil.incr(codeCreaterKey).intValue();
        return wykey;
    }

    /**
     * 获取订单号
     * @return
     */
    public static String getNo() {
        return getSeq("NO");
    }

    /**
     * 获取中台号
     * @return
     */
    public static String getBo() {
        return getSeq("BO");
    }

    /**
     * 获取ID号
     * @return
     */
    public static String getId() {
        return getSeq("ID");
    }

    /**
     * 获取会员号
     * @return
     */
    public static String getVo() {
        return getSeq("VO");
    }

    /**
     * 获取18位id
     * @return
     */
    public static String getId18() {
        // With an empty prefix, only the digits remain.
        return getSeq("");
    }


}
