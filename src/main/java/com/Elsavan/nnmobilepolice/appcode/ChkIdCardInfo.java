/*
 * Checks Chinese ID numbers by handing validation to StringUtils.IDCardValidate and treating an
 * empty result as valid, and reads gender from the sex digit of a 15 or 18 digit number.
 */
package com.Elsavan.nnmobilepolice.appcode;

import com.Elsavan.nnmobilepolice.utils.StringUtils;

/**
 * 身份证号检查。校验规则在 utils.StringUtils.IDCardValidate 中。
 */
public class ChkIdCardInfo {

	private ChkIdCardInfo() {
	}

	/**
	 * 15 或 18 位身份证号是否有效（地区、出生日期、校验位）
	 */
	public static boolean ChkIdCard(String idCard) {
		// A null number short-circuits to false before the validator is called.
		return idCard != null && "".equals(StringUtils.IDCardValidate(idCard));
	}

	/**
	 * 由身份证号取性别：18 位看第 17 位，15 位看最后一位，奇数“男”偶数“女”；号码位数不对返回 ""
	 */
	public static String GetIdCardSex(String idCard) {
		if (idCard == null) {
			return "";
		}
		char c;
		if (idCard.length() == 18) {
			c = idCard.charAt(16);
		} else if (idCard.length() == 15) {
			c = idCard.charAt(14);
		} else {
			return "";
		}
		if (!Character.isDigit(c)) {
			return "";
		}
		// Example: a digit '7' gives 7 % 2 == 1, so 男; a digit '4' gives 女.
		return (c - '0') % 2 == 1 ? "男" : "女";
	}
}
