/*
 * Fetches weather JSON over HTTP and parses it into string fields. getRequest runs executeRequest
 * on a worker thread and waits for it. executeRequest passes a 200 response to parseString before
 * returning the body, and callers then read city, weather, wind and temperatures through the
 * getters.
 */
package com.Elsavan.nnmobilepolice.appcode;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWeather {
	/**
	 * result and uril are shared with the worker thread, so one instance serves one request at a
	 * time.
	 */
	private String result = null;
	private String uril = "";

	private String strcity;// 城市
	private String strtemplate;// 温度
	private String strtemplateavg;// 平均温度
	private String strweather;// 天气
	private String strwind;// 风向

	/**
	 * Only template, weather and wind start as ""; city and the average temperature stay null
	 * until a response parses.
	 */
	public GetWeather() {
		this.setTemplate("");
		this.setWeather("");
		this.setWind("");
	}

	public String getTemplate() {
		return strtemplate;
	}

	public void setTemplate(String strtemplate) {
		this.strtemplate = strtemplate;
	}

	public String getCity() {
		return strcity;
	}

	public void setCity(String strcity) {
		this.strcity = strcity;
	}

	public String getWeather() {
		return strweather;
	}

	public void setWeather(String strweather) {
		this.strweather = strweather;
	}

	public String getWind() {
		return strwind;
	}

	public void setWind(String strwind) {
		this.strwind = strwind;
	}

	public String getTemplateavg() {
		return strtemplateavg;
	}

	public void setTemplateavg(String strtemplateavg) {
		this.strtemplateavg = strtemplateavg;
	}

	/**
	 * join blocks the caller until the worker finishes. If the wait is interrupted, the flag is
	 * restored and whatever result holds is returned, which may be null or an earlier response.
	 */
	public String getRequest(String uri) {
		uril = uri;
		Thread thread = new Thread() {
			@Override
			public void run() {
				result = executeRequest(uril);
				super.run();
			}
		};
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return result;
	}

	private String executeRequest(String uri) {
		HttpResponse httpResponse;
		// A new client is made per request, and its connection manager is shut down in finally. A
		// non-200 status or an I/O error returns null and leaves the fields unchanged.
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(uri);
		try {
			httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(httpResponse.getEntity());
				parseString(result);
				return result;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	// 解析json字符串
	public void parseString(String str) {
		JSONObject jsonObject;
		try {
			// The fields are set in order, so a missing weatherinfo object or key stops parsing
			// and later fields keep their previous values.
			jsonObject = new JSONObject(str).getJSONObject("weatherinfo");

			this.setCity(jsonObject.getString("city"));
			this.setWeather((jsonObject.getString("weather1")));
			this.setWind(jsonObject.getString("wind1"));

			// temp1 is expected as "A℃~B℃". For "8℃~15℃" the average is (8+15)/2 = 11, since
			// integer division truncates, which gives "11℃". The range is shown reversed as
			// "15℃~8℃". If the "~" is missing, or a value is not a number, the exception is caught
			// here and the temperature fields keep their previous values.
			String[] strtmp = jsonObject.getString("temp1").split("\\~");
			int inttmp1 = Integer.parseInt(strtmp[0].replace('℃', ' ').trim());
			int inttmp2 = Integer.parseInt(strtmp[1].replace('℃', ' ').trim());
			int inttmpavg = (inttmp1 + inttmp2) / 2;

			this.setTemplateavg(Integer.toString(inttmpavg) + "℃");
			this.setTemplate(Integer.toString(inttmp2) + "℃~" + Integer.toString(inttmp1) + "℃");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

}
