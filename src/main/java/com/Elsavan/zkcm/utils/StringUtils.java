/*
 * Adds an ID-card check that reports its own errors by toast, and a helper that unwraps server
 * bodies sent as JSON string literals.
 */
package com.Elsavan.zkcm.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 字符串工具类：isEmpty/isImgUrl/IDCardValidate 等继承自 com.Elsavan.nnmobilepolice.utils.StringUtils，
 * 本包另加 IsIDCard 和 stringForJson。
 */
public class StringUtils extends com.Elsavan.nnmobilepolice.utils.StringUtils {

	protected StringUtils() {
	}

	/** 校验身份证号码，不合法时自己弹出提示 */
	public static boolean IsIDCard(Context context, String idCard) {
		if (isEmpty(idCard)) {
			ToastUtils.show(context, "请填写身份证号码！", Toast.LENGTH_SHORT);
			return false;
		}
		String error = IDCardValidate(idCard);
		// IDCardValidate's result counts as valid only when it is exactly ""; any other text is
		// shown to the user as the error.
		if (!"".equals(error)) {
			ToastUtils.show(context, error, Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/**
	 * 服务端返回的正文是一个 JSON 字符串字面量（如 "1" 或 "{\"total\":1}"）时，去掉引号并还原转义；
	 * 其他文本原样返回。
	 */
	public static String stringForJson(String body) {
		if (body == null) {
			return null;
		}
		String text = body.trim();
		// Only text that, once trimmed, is at least two characters long and quoted at both ends is
		// parsed, e.g. "1" in quotes becomes 1, while an unquoted {"a":1} is returned untouched.
		if (text.length() < 2 || !text.startsWith("\"") || !text.endsWith("\"")) {
			return body;
		}
		try {
			JsonElement element = JsonParser.parseString(text);
			if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
				return element.getAsString();
			}
		} catch (RuntimeException e) {
			// 不是合法的字符串字面量，原样返回
		}
		return body;
	}
}
