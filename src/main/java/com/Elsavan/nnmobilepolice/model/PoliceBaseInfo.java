/*
 * Holds one content record in thirteen private String fields, each behind a getter and setter
 * pair. All fields start null, and setters store values unchanged, so numeric-looking or time
 * values are never parsed here. Getter names are mixed case, such as getModuleID and getSourceUrl,
 * while fields are all capitals, so bean properties come out as "moduleID" and "sourceUrl".
 */
package com.Elsavan.nnmobilepolice.model;

public class PoliceBaseInfo {
	/*
	 * IGUID：记录ID (唯一标识信息) MODULEID:模块号 TITLE:标题 SIMPLETITLE：简要标题
	 * SUBTITLE：副标题 MEMO:备注 PICTURE:图片 PICTUREMEMO:图片描述 SOURCE：来源 SOURCEURL：来源URL
	 * DEPTID:行政区划编码 CREATETIME:创建时间 UPDATETIME:修改时间
	 */
	private String IGUID;
	private String MODULEID;
	private String TITLE;
	private String SIMPLETITLE;
	private String SUBTITLE;
	private String MEMO;
	/**
	 * PICTURE is only a string; nothing here loads, checks or resolves it.
	 */
	private String PICTURE;
	private String PICTUREMEMO;
	private String SOURCE;
	/**
	 * No URL format is checked; any string, including an empty one, is stored.
	 */
	private String SOURCEURL;
	private String DEPTID;
	private String CREATETIME;
	private String UPDATETIME;

	/**
	 * IGUID is a String here, while PoliceAreaBasic and PoliceCoordinate hold theirs as int, so
	 * moving an id between them needs parsing.
	 */
	public String getIGUID() {
		return IGUID;
	}

	public void setIGUID(String _IGUID) {
		this.IGUID = _IGUID;
	}

	public String getModuleID() {
		return MODULEID;
	}

	public void setModuleID(String _MODULEID) {
		this.MODULEID = _MODULEID;
	}

	public String getTitle() {
		return TITLE;
	}

	public void setTitle(String _TITLE) {
		this.TITLE = _TITLE;
	}

	public String getSimpleTitle() {
		return SIMPLETITLE;
	}

	public void setSimpleTitle(String _SIMPLETITLE) {
		this.SIMPLETITLE = _SIMPLETITLE;
	}

	public String getSubTitle() {
		return SUBTITLE;
	}

	public void setSubTitle(String _SUBTITLE) {
		this.SUBTITLE = _SUBTITLE;
	}

	public String getMemo() {
		return MEMO;
	}

	public void setMemo(String _MEMO) {
		this.MEMO = _MEMO;
	}

	public String getPicture() {
		return PICTURE;
	}

	public void setPicture(String _PICTURE) {
		this.PICTURE = _PICTURE;
	}

	public String getPictureMemo() {
		return PICTUREMEMO;
	}

	public void setPictureMemo(String _PICTUREMEMO) {
		this.PICTUREMEMO = _PICTUREMEMO;
	}

	public String getSource() {
		return SOURCE;
	}

	public void setSource(String _SOURCE) {
		this.SOURCE = _SOURCE;
	}

	public String getSourceUrl() {
		return SOURCEURL;
	}

	public void setSourceUrl(String _SOURCEURL) {
		this.SOURCEURL = _SOURCEURL;
	}

	public String getDeptID() {
		return DEPTID;
	}

	public void setDeptID(String _DEPTID) {
		this.DEPTID = _DEPTID;
	}

	/**
	 * CREATETIME and UPDATETIME are never set automatically; the caller must supply both.
	 */
	public String getCreateTime() {
		return CREATETIME;
	}

	public void setCreateTime(String _CREATETIME) {
		this.CREATETIME = _CREATETIME;
	}

	public String getUpdateTime() {
		return UPDATETIME;
	}

	public void setUpdateTime(String _UPDATETIME) {
		this.UPDATETIME = _UPDATETIME;
	}

}
