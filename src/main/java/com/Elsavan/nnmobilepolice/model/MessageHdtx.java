/*
 * Holds a short message record of four Strings, IGUID, TYPE, TITLE and InputTime, each behind a
 * get/set pair that stores and returns the value unchanged, with no checks or derived data.
 */
package com.Elsavan.nnmobilepolice.model;

public class MessageHdtx {

	private String IGUID;
	private String TYPE;
	private String TITLE;
	private String InputTime;

	
	 public String getIGUID() {
		return IGUID;
	}
	public void setIGUID(String _IGUID) {
		this.IGUID = _IGUID;
	}
	public String getType() {
		return TYPE;
	}
	public void setType(String _TYPE) {
		this.TYPE = _TYPE;
	}
	public String getTitle() {
		return TITLE;
	}
	public void setTitle(String _TITLE) {
		this.TITLE = _TITLE;
	}
	public String getInputTime() {
		return InputTime;
	}
	public void setInputTime(String _InputTime) {
		this.InputTime = _InputTime;
	}
}
