/*
 * Stores six text values for one record, each behind a plain getter and setter. All fields start
 * null, and nothing is checked or derived.
 */
package com.Elsavan.nnmobilepolice.model;

public class MessageZbtxModel {
	/*
	 * JsonIGUID，JsonName，JsonContent，InputTime，Sign
	 */
	private String JsonIGUID;
	/**
	 * IGUID and JsonIGUID are independent fields; setting one leaves the other unchanged.
	 */
	private String IGUID;
	private String JsonName;
	private String JsonContent;
	private String InputTime;
	private String Sign;

	public String getIGUID() {
		return IGUID;
	}

	public void setIGUID(String iGUID) {
		IGUID = iGUID;
	}

	public String getJsonName() {
		return JsonName;
	}

	public void setJsonName(String jsonName) {
		JsonName = jsonName;
	}

	public String getJsonContent() {
		return JsonContent;
	}

	public void setJsonContent(String jsonContent) {
		JsonContent = jsonContent;
	}

	public String getInputTime() {
		return InputTime;
	}

	public void setInputTime(String inputTime) {
		InputTime = inputTime;
	}

	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public String getJsonIGUID() {
		return JsonIGUID;
	}

	public void setJsonIGUID(String jsonIGUID) {
		JsonIGUID = jsonIGUID;
	}

}
