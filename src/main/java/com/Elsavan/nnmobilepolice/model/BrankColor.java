/*
 * Plain mutable holder for one dictionary row filled through setters; all four columns are
 * strings, including the ids, so comparing a RecordID with a ParentId must use equals.
 */
package com.Elsavan.nnmobilepolice.model;

/**
 * 品牌/颜色字典表 BrankColor 的一行（bll.Get_BrankColor）。
 */
public class BrankColor {
	private String RecordID;
	private String Name;
	private String Type;
	private String ParentId;

	public String getRecordID() {
		return RecordID;
	}

	public void setRecordID(String recordID) {
		this.RecordID = recordID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		this.Type = type;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		this.ParentId = parentId;
	}
}
