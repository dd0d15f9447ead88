/*
 * Reads single values and arrays out of JSON text with org.json, and turns JSON arrays into typed
 * lists with Gson. Each method returns the caller's default, or null for the Gson ones, instead of
 * throwing when input is empty or malformed. get chooses how to convert a value from the runtime
 * type of the default.
 */
package com.Elsavan.nnmobilepolice.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 工具类（org.json 取值，Gson 转对象）。zkcm.utils.JSONUtils 继承本类。
 */
public class JSONUtils {

	protected JSONUtils() {
	}

	/**
	 * 取 json 中 key 的值；缺少、为 null 或 json 无效时返回 defaultValue。
	 * 默认值为 String 时返回值的文本（对象、数组为其 JSON 文本），为 Integer 时返回整数，其余返回原值。
	 */
	public static Object get(String json, String key, Object defaultValue) {
		if (StringUtils.isEmpty(json)) {
			return defaultValue;
		}
		try {
			return get(new JSONObject(json), key, defaultValue);
		} catch (JSONException e) {
			return defaultValue;
		}
	}

	public static Object get(JSONObject json, String key, Object defaultValue) {
		// isNull covers both a missing key and an explicit JSON null.
		if (json == null || key == null || json.isNull(key)) {
			return defaultValue;
		}
		Object value = json.opt(key);
		if (defaultValue instanceof String) {
			// Example: {"n":5} with default "" gives "5"; a nested object gives its JSON text.
			return value.toString();
		}
		if (defaultValue instanceof Integer) {
			// Example: {"n":"12 "} with default 0 gives 12 after trim; the number 3.9 gives 3 by
			// truncation; "abc" gives the default.
			if (value instanceof Number) {
				return ((Number) value).intValue();
			}
			try {
				return Integer.valueOf(value.toString().trim());
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
		// Any other default type gets the raw org.json value, such as a Boolean, Double or
		// JSONObject.
		return value;
	}

	/** 取 key 对应的数组（值为数组文本的字符串也可）；取不到返回 defaultValue */
	public static JSONArray getJSONArray(String json, String key, JSONArray defaultValue) {
		if (StringUtils.isEmpty(json) || key == null) {
			return defaultValue;
		}
		try {
			Object value = new JSONObject(json).opt(key);
			if (value instanceof JSONArray) {
				return (JSONArray) value;
			}
			if (value instanceof String) {
				// A string value is parsed as array text; if it is not one, the JSONException
				// leads to the default.
				return new JSONArray((String) value);
			}
		} catch (JSONException e) {
			// 返回默认值
		}
		return defaultValue;
	}

	/** 用 Gson 把 JSON 数组解析为列表；空串或解析失败返回 null */
	public static <T> List<T> toList(String json, Type type) {
		// A fresh Gson per call; type must carry the element type as a generic List type,
		// otherwise Gson fills the list with maps.
		return parse(new Gson(), json, type);
	}

	/** 同上，日期字段按 datePattern 解析 */
	public static <T> List<T> toList(String json, Type type, String datePattern) {
		return parse(new GsonBuilder().setDateFormat(datePattern).create(), json, type);
	}

	protected static <T> T parse(Gson gson, String json, Type type) {
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			return gson.fromJson(json, type);
		} catch (RuntimeException e) {
			LogUtils.i("JSONUtils", "parse failed: " + e);
			return null;
		}
	}
}
