/*
 * Data holder for one dictionary entry such as a brand or colour; field names keep the exact
 * spelling and capitalisation of the JSON keys and table columns, so renaming a field breaks that
 * mapping.
 */
package com.Elsavan.zkcm.model;

/**
 * 品牌/颜色等字典项（服务器 brank_url 的 JSON 与本地表 RecordID,Name,Type,inputtime 同名）
 */
public class BrankModel {

	/**记录ID*/
	private String RecordID;
	/**名称*/
	private String Name;
	/**类别：ESJ、COLOR、JSJ、CLWX、FJHS、JHJS、DDWP*/
	private String Type;
	/**录入时间*/
	private String inputtime;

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

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String value) {
		this.inputtime = value;
	}
}
