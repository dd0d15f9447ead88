/*
 * Read-only value object filled by Gson through reflection, so the four field names must stay
 * equal to the JSON keys; DateTime is kept as a raw string and never parsed here.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * 值班提醒消息（GetMessageContent，Gson 按字段名取值）。
 */
public class MessageZbtxContentModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String IGUID;
	private String Title;
	private String Department;
	private String DateTime;

	public String getIGUID() {
		return IGUID;
	}

	public String getTitle() {
		return Title;
	}

	public String getDepartment() {
		return Department;
	}

	public String getDateTime() {
		return DateTime;
	}
}
