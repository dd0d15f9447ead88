/*
 * Stores and reads single key/value pairs in one private SharedPreferences file, picking the typed
 * put or get call from the runtime type of the value or of the default. put and get both open the
 * file named by PREFERENCE_NAME, so changing that field sends every later call to a different
 * file.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，读写文件名为 PREFERENCE_NAME 的配置。
 */
public class PreferencesUtils {

	/** 当前使用的配置文件名，调用方可改 */
	public static String PREFERENCE_NAME = "NNMobilePolice";

	private PreferencesUtils() {
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	/** 按值的类型写入（String、Integer、Boolean、Long、Float，其他存其文本）；null 删除该键 */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Types without a typed setter, such as Double, are stored as their toString text, so
			// a Double 1.5 is saved as the String "1.5".
			editor.putString(key, value.toString());
		}
		editor.commit();
	}

	/** 按默认值的类型读取；键不存在时返回 defaultValue */
	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = getPreferences(context);
		if (!sp.contains(key)) {
			return defaultValue;
		}
		try {
			if (defaultValue instanceof Integer) {
				return sp.getInt(key, (Integer) defaultValue);
			} else if (defaultValue instanceof Boolean) {
				return sp.getBoolean(key, (Boolean) defaultValue);
			} else if (defaultValue instanceof Long) {
				return sp.getLong(key, (Long) defaultValue);
			} else if (defaultValue instanceof Float) {
				return sp.getFloat(key, (Float) defaultValue);
			} else if (defaultValue instanceof String) {
				return sp.getString(key, (String) defaultValue);
			}
			// Reached when the default is null or has another type; the raw stored object is
			// returned, e.g. the String "1.5" saved for a Double.
			return sp.getAll().get(key);
		} catch (ClassCastException e) {
			return defaultValue;
		}
	}
}
