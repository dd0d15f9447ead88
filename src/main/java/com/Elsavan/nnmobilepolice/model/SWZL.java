/*
 * Holds one information record as sixteen private String fields, covering a title, contact
 * details, a claiming unit, a photo reference and publication flags. Each field is exposed through
 * its own getter and setter that copy the value unchanged, with no validation, and unset fields
 * read back as null. Even the input time and the public flag are text, so neither a date format
 * nor a yes/no value is enforced here.
 */
package com.Elsavan.nnmobilepolice.model;

public class SWZL {

	private String IGUID;//记录ID，唯一标识符
	private String Title;//资料标题
	private String MEMO;//基本信息
	private String INPUTTIME;//创建时间
	/**
	 * The claiming unit's code here and its name in DEPTNAME are set independently, so the class
	 * does not keep the pair in step.
	 */
	private String CLAIMUNIT;//认领机构代码
	private String CONTACTPERSON;//联系人
	private String CONTACTPHONE;//联系人电话
	private String PHOTO;//照片
	private String SWITCH;//标识符
	private String MORE;//备用
	private String SOURCE;//来源
	private String DEPTID;//单位标识
	private String DEPTNAME;//认领机构名称
	private String TYPE;//类型
	/**
	 * This is a String rather than a boolean, so any text is accepted, and this class does not
	 * define which values mean public.
	 */
	private String ISPUB;//是否公开
	private String ORGCODE;//组织机构代码
	
	public String getIGUID() {
		return IGUID;
	}
	public void setIGUID(String _IGUID) {
		this.IGUID = _IGUID;
	}
	
	public String getTitle() {
		return Title;
	}
	/**
	 * This is the only setter whose parameter lacks the leading underscore. The this. qualifier
	 * keeps the assignment on the field, whose name differs from the parameter only in case.
	 */
	public void setTitle(String title) {
		this.Title = title;
	}
	
	public String getMemo() {
		return MEMO;		
	}
	public void setMemo(String _MEMO) {
		this.MEMO = _MEMO;
	}
	
	public String getInputTime() {
		return INPUTTIME;
	}
	public void setInputTime(String _INPUTTIME) {
		this.INPUTTIME = _INPUTTIME;
	}
	
	public String getClaimUnit() {
		return CLAIMUNIT;
	}
	public void setClaimUnit(String _CLAIMUNIT) {
		this.CLAIMUNIT = _CLAIMUNIT;
	}
	
	public String getContactPerson() {
		return CONTACTPERSON;
	}
	public void setContactPerson(String _CONTACTPERSON) {
		this.CONTACTPERSON = _CONTACTPERSON;
	}
	
	public String getContactPhone() {
		return CONTACTPHONE;
	}
	public void setContactPhone(String _CONTACTPHONE) {
		this.CONTACTPHONE = _CONTACTPHONE;
	}
	
	/**
	 * This accessor pair is spelled in lower case after get/set, unlike the others, so callers
	 * must use getphoto and setphoto exactly.
	 */
	public String getphoto() {
		return PHOTO;
	}
	public void setphoto(String _PHOTO) {
		this.PHOTO = _PHOTO;
	}
	
	public String getSwitch() {
		return SWITCH;
	}
	public void setSwitch(String _SWITCH) {
		this.SWITCH = _SWITCH;
	}
	
	public String getMore() {
		return MORE;
	}
	public void setMore(String _MORE) {
		this.MORE = _MORE;
	}
	
	public String getSource() {
		return SOURCE;
	}
	public void setSource(String _SOURCE) {
		this.SOURCE = _SOURCE;
	}

	
	public String getDeptID() {
		return DEPTID;
	}
	public void setDeptID(String _DEPTID) {
		this.DEPTID = _DEPTID;
	}
	
	public String getDeptName() {
		return DEPTNAME;
	}
	public void setDeptName(String _DEPTNAME) {
		this.DEPTNAME = _DEPTNAME;
	}
	
	public String getType() {
		return TYPE;
	}
	public void setType(String _TYPE) {
		this.TYPE = _TYPE;
	}
	
	public String getIsPub() {
		return ISPUB;
	}
	public void setIsPub(String _ISPUB) {
		this.ISPUB = _ISPUB;
	}
	
	public String getOrgCode() {
		return ORGCODE;
	}
	public void setOrgCode(String _ORGCODE) {
		this.ORGCODE = _ORGCODE;
	}
	
	
}
