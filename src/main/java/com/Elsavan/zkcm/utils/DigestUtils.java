package com.Elsavan.zkcm.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 摘要/参数加密工具类：md5 继承自 com.Elsavan.nnmobilepolice.utils.DigestUtils，本包另加 encrypt。
 */
public class DigestUtils extends com.Elsavan.nnmobilepolice.utils.DigestUtils {

	protected DigestUtils() {
	}

	/**
	 * 加密放进请求地址的参数值：UTF-8 字节的 URL 安全 Base64（RFC 4648 §5，无填充、不换行），
	 * 与服务端约定，服务端按相反步骤解出。null 按 "" 处理。
	 */
	public static String encrypt(String str) {
		byte[] data = (str == null ? "" : str).getBytes(StandardCharsets.UTF_8);
		return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}
}
