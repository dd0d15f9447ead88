/*
 * Read-only row filled by Gson through reflection: with no setters, each field name must match its
 * JSON key exactly, including case.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * 群众咨询列表的一行（GetAdviceList，Gson 按字段名取值）。
 */
public class AdviceModel implements Serializable {
	/**
	 * Fixed version id keeps serialized instances readable after the class is recompiled.
	 */
	private static final long serialVersionUID = 1L;

	private String IGUID;
	private String Code;
	private String Title;
	private String UpdateTime;

	public String getIGUID() {
		return IGUID;
	}

	public String getCode() {
		return Code;
	}

	public String getTitle() {
		return Title;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}
}
