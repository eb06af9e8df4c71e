/*
 * Builds a lowercase string of initials without tones from Chinese text using pinyin4j, with
 * exactly one output char for each input char.
 */
package com.dalnotor.core.base.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音工具类
 */
public class Pinyin4jUtil {

	/**
	 * 取每个汉字拼音的首字母，非汉字原样保留
	 * @param chinese
	 * @return
	 */
	public static String getFirstSpell(String chinese) {
		if (chinese == null) {
			return null;
		}
		// The format is built on every call; lowercase and no tone fix what the first char of each
		// reading is.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder spell = new StringBuilder();
		for (char c : chinese.toCharArray()) {
			String[] pinyins = null;
			try {
				// Returns null for chars that have no pinyin, such as digits or Latin letters. The
				// checked exception cannot arise from the format set above, so it is rethrown
				// unchecked.
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				throw new IllegalStateException(e);
			}
			// Only the first reading of a char with several readings is used, so "中a" gives "za".
			spell.append(pinyins == null || pinyins.length == 0 ? c : pinyins[0].charAt(0));
		}
		return spell.toString();
	}
}
