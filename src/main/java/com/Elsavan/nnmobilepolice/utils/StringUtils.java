/*
 * Static string checks: emptiness, null-safe equality, image-extension and mobile-number tests,
 * HTML entity unescaping and resident ID validation. IDCardValidate runs length, digit, province,
 * birthday and, for 18 characters, checksum checks in that order, and returns the message of the
 * first check that fails, or an empty string when all pass.
 */
package com.Elsavan.nnmobilepolice.utils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类。zkcm.utils.StringUtils 继承本类。
 */
public class StringUtils {

	/** 身份证前两位：省级行政区划代码 */
	private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15",
			"21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44",
			"45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81",
			"82", "91");
	/** ISO 7064 MOD 11-2 前 17 位的权重 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** 加权和除以 11 的余数对应的校验码 */
	private static final String CHECK_CODES = "10X98765432";
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	protected StringUtils() {
	}

	/** null 或长度为 0 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 两个字符串相等（都为 null 也算相等） */
	public static boolean isEquals(String actual, String expected) {
		return actual == null ? expected == null : actual.equals(expected);
	}

	/** 是否为图片地址（以常见图片扩展名结尾） */
	public static boolean isImgUrl(String url) {
		if (isEmpty(url)) {
			return false;
		}
		// The text is trimmed and lower-cased first, so " Photo.JPG " counts as an image address.
		String lower = url.trim().toLowerCase(Locale.US);
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
				|| lower.endsWith(".gif") || lower.endsWith(".bmp");
	}

	/** 是否为 11 位大陆手机号 */
	public static boolean isMobileNO(String mobile) {
		// "13800000000" matches; a second digit of 0 to 2, or any length other than 11, fails.
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/** 还原 HTML 转义字符（&amp; 最后处理，避免二次还原） */
	public static String changeEscape(String str) {
		if (isEmpty(str)) {
			return str;
		}
		return str.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&apos;", "'").replace("&nbsp;", " ")
				.replace("&amp;", "&");
	}

	/**
	 * 校验居民身份证号码：18 位（17 位数字 + 校验码，ISO 7064 MOD 11-2）或 15 位旧号码，
	 * 含省份代码和出生日期检查。合法时返回 ""（即字面量 ""），否则返回错误说明。
	 */
	public static String IDCardValidate(String idCard) {
		if (isEmpty(idCard)) {
			return "身份证号码不能为空";
		}
		// Upper-casing lets a lowercase x check character match the X in CHECK_CODES.
		String id = idCard.toUpperCase(Locale.US);
		int len = id.length();
		if (len != 15 && len != 18) {
			return "身份证号码长度应该为15位或18位";
		}
		String digits = len == 18 ? id.substring(0, 17) : id;
		if (!digits.matches("\\d+")) {
			return len == 18 ? "身份证号码前17位应为数字" : "15位身份证号码应全为数字";
		}
		if (!PROVINCES.contains(id.substring(0, 2))) {
			return "身份证地区编码错误";
		}
		// A 15-character number holds a six-digit yyMMdd date that is read as 19xx, so the digits
		// 800101 become 19800101.
		String birth = len == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
		if (!isValidBirthday(birth)) {
			return "身份证出生日期无效";
		}
		if (len == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				// Weighted sum of the first 17 digits; the remainder mod 11 indexes CHECK_CODES,
				// so a remainder of 2 requires X as the 18th character and a remainder of 0
				// requires 1.
				sum += (digits.charAt(i) - '0') * WEIGHTS[i];
			}
			if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
				return "身份证校验码错误，不是合法的身份证号码";
			}
		}
		return "";
	}

	/** yyyyMMdd 是真实日期，不早于 1900 年且不晚于今天 */
	private static boolean isValidBirthday(String yyyyMMdd) {
		// All three parses see only digits, because IDCardValidate has already checked every
		// character in this range.
		int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
		int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
		int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
		if (year < 1900 || month < 1 || month > 12 || day < 1) {
			return false;
		}
		Calendar birthday = Calendar.getInstance();
		birthday.clear();
		birthday.set(year, month - 1, 1);
		// getActualMaximum gives the month's real length, so 20010229 fails with 28 days while
		// 20000229 passes.
		if (day > birthday.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return false;
		}
		birthday.set(Calendar.DAY_OF_MONTH, day);
		// The time fields were cleared, so the date sits at midnight and a birthday of today is
		// not after now and passes.
		return !birthday.after(Calendar.getInstance());
	}
}
