/*
 * Opens a blocking GET and hands the open response stream to the caller, who must close it; the
 * connection is disconnected here only on a non-200 status.
 */
package com.Elsavan.nnmobilepolice.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 工具类。zkcm.utils.HttpUtils 继承本类。
 */
public class HttpUtils {

	protected HttpUtils() {
	}

	/** GET 请求，返回响应体的输入流；非 200 或出错时返回 null（不抛出受检异常） */
	public static InputStream httpStreamGet(String httpUrl) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(httpUrl).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return conn.getInputStream();
			}
			conn.disconnect();
		} catch (IOException e) {
			// Errors, timeouts included, are logged and turned into a null return.
			LogUtils.i("HttpUtils", "httpStreamGet " + httpUrl + " : " + e);
		}
		return null;
	}
}
