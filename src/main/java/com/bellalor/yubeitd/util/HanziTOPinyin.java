/*
 * Turns a string into lowercase, toneless pinyin with pinyin4j, one char at a time: chars from
 * U+4E00 to U+9FA5 are replaced by their first pinyin reading, and all other chars are copied
 * unchanged. The input must not be null, since its length is read first.
 */
package com.bellalor.yubeitd.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * @desc 汉字转拼音 
 */
public class HanziTOPinyin {
	/** 
	 * 汉字转拼音
	 */
	public static String toPinYin(String zhongwen) {
			// 初始化一个拼音输出格式
			HanyuPinyinOutputFormat hanyuPinyin = new HanyuPinyinOutputFormat();
			// 设置的是拼音全部小写
			hanyuPinyin.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			// 忽略声调
			hanyuPinyin.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			// ü 以 unicode 字符输出
			hanyuPinyin.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
			
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < zhongwen.length(); i++) { 
			    // 获取第i个字符
				char hanzi = zhongwen.charAt(i);
				try {
					 
					String pinyinArray[] = null;
					// For a char with several readings only element 0 is kept; for example, "A中1"
					// becomes "Azhong1".
					if (hanzi >= 0x4E00 && hanzi <= 0x9FA5) {// 如果是汉字的话
						pinyinArray = PinyinHelper.toHanyuPinyinStringArray(
								hanzi, hanyuPinyin);
					} else {// 不是汉字
						pinyinArray = new String[] { String.valueOf(hanzi) };
					}
					buffer.append(pinyinArray[0]);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
			return buffer.toString();
	}
}
