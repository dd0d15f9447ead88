package com.Elsavan.zkcm.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON 工具类：get/getJSONArray 继承自 com.Elsavan.nnmobilepolice.utils.JSONUtils，
 * 本包另加 fromJson 和按 TypeToken 解析的 toList。
 */
public class JSONUtils extends com.Elsavan.nnmobilepolice.utils.JSONUtils {

	protected JSONUtils() {
	}

	/** 用 Gson 把 JSON 对象解析为 clazz；空串或解析失败返回 null */
	public static <T> T fromJson(String json, Class<T> clazz) {
		return parse(new Gson(), json, clazz);
	}

	/** 用 Gson 按 typeToken 的类型解析（如 List&lt;X&gt;）；空串或解析失败返回 null */
	public static <T> T toList(String json, TypeToken<T> typeToken) {
		return parse(new Gson(), json, typeToken.getType());
	}
}
