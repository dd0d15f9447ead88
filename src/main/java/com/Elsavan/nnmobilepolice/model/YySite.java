/*
 * Read-only entry filled by Gson; ID and DeptName must keep the JSON key spelling.
 */
package com.Elsavan.nnmobilepolice.model;

/**
 * 预约网点（CRJYySiteGetList 的一项，Gson 按字段名取值）。
 */
public class YySite {
	private String ID;
	private String DeptName;

	public String getID() {
		return ID;
	}

	public String getDeptName() {
		return DeptName;
	}
}
