/*
 * Holds one message as eleven String properties behind plain get/set pairs that store and return
 * values unchanged. Compared with the column list, it adds IGUID, M_NAME and TYPENAME. Its IGUID
 * is a String here, even though MEMBER_BASIC keeps an int IGUID.
 */
package com.Elsavan.nnmobilepolice.model;

public class MessageContent {
	
	/*
	 *  Type varchar2(20),
    	Title varchar2(100),
    	Department varchar2(50),
    	Author varchar2(20),
    	Status char(8),
    	DateTime char(14),     --入档时间(yyyyMMdd)
    	Content varchar2(4000),
    	Remark varchar2(4000)
	 */

	private String IGUID;
	private String M_NAME;
	private String TYPE;
	/**
	 * TYPENAME is independent of TYPE: setType does not fill it, so a caller that shows the name
	 * has to set it separately.
	 */
	private String TYPENAME;
	private String TITLE;
	private String DEPARTMENT; 
	private String AUTHOR;
	private String STATUS;
	private String DATETIME;
	private String CONTENT;
	/**
	 * CONTENT and REMARK map to varchar2(4000) columns, but the setters accept any length.
	 */
	private String REMARK;
	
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
	public String getDepartment() {
		return DEPARTMENT;
	}
	public void setDepartment(String _DEPARTMENT) {
		this.DEPARTMENT = _DEPARTMENT;
	}
	public String getAuthor() {
		return AUTHOR;
	}
	public void setAuthor(String _AUTHOR) {
		this.AUTHOR = _AUTHOR;
	}
	public String getStatus() {
		return STATUS;
	}
	public void setStatus(String _STATUS) {
		this.STATUS = _STATUS;
	}
	public String getDateTime() {
		return DATETIME;
	}
	public void setDateTime(String _DATETIME) {
		this.DATETIME = _DATETIME;
	}
	public String getContent() {
		return CONTENT;
	}
	public void setContent(String _CONTENT) {
		this.CONTENT = _CONTENT;
	}
	public String getRemark() {
		return REMARK;
	}
	public void setRemark(String _REMARK) {
		this.REMARK = _REMARK;
	}
	public String getTypeName() {
		return TYPENAME;
	}
	public void setTypeName(String _TYPENAME) {
		this.TYPENAME = _TYPENAME;
	}
	public String getM_Name() {
		return M_NAME;
	}
	public void setM_Name(String _M_NAME) {
		this.M_NAME = _M_NAME;
	}

}
