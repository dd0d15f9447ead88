/*
 * Holds one category entry: an int id that reads 0 until set, and two String fields that read null
 * until set. The accessors do nothing else.
 */
package com.Elsavan.nnmobilepolice.model;

/**
 * 群众举报目类别以及分类信息
 *
 */
public class NetXSJBType {

	/**
	 * 唯一标识码
	 */
	private int IGUID;

	/**
	 * 目类别名称
	 */
	private String BJNAME;

	/**
	 * 目类别编码
	 */
	private String BJTYPE;

	public int getIGUID() {
		return IGUID;
	}

	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}

	public String getBjName() {
		return BJNAME;
	}

	public void setBjName(String _BJNAME) {
		this.BJNAME = _BJNAME;
	}

	public String getBjType() {
		return BJTYPE;
	}

	public void setBjType(String _BJTYPE) {
		this.BJTYPE = _BJTYPE;
	}

}
