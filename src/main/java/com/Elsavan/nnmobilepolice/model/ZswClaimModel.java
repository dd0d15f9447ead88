/*
 * Holds one record as a serializable bean in which every field is a String and every accessor
 * reads or overwrites its field directly, with no checks or conversion. Times such as InputTime
 * and EndTTime, and flags such as IsPic, IsPub and Switch, are stored as text, so callers choose
 * their format and parse them. Because the class implements Serializable and all its fields are
 * Strings, an instance can be written whole through Java serialization.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it, and instances serialized earlier then fail to
 * deserialize.
 */
public class ZswClaimModel implements Serializable {

	// 系统编号
	private String IGUID;
	// 录入人
	private String Publisher;
	// 状态
	private String State;
	// 机构号
	private String OrgCode;
	// 科所队id
	private String DeptID;
	// 科所队名称
	private String DeptName;
	/**
	 * Type is free text like the other fields, and nothing here limits which values it may take.
	 */
	private String Type;
	// 标题
	private String Title;
	// 描述
	private String Memo;
	// 发布时间
	private String InputTime;
	// 单位名称
	private String ClaimUnit;
	/**
	 * ContactPerson and ContactPhone are set independently of ClaimUnit and of each other, so
	 * nothing keeps the three consistent.
	 */
	private String ContactPerson;
	private String ContactPhone;
	// 图片
	private String photo;
	// 开关
	private String Switch;
	// 更多信息
	private String More;
	// 来源
	private String Source;
	/**
	 * The SW fields and the LQ fields come in matching name, card and phone triples, but each of
	 * the six is set on its own, so a record may hold any subset of them.
	 */
	private String SWName;
	private String SWCard;
	private String SWPhone;
	private String LQName;//领取人姓名
	private String LQCard;//领取人证件号码
	private String LQPhone;//领取人电话
	private String PubPhone;
	private String IsPic;//是否有图片
	private String OutPublisher;//外部发布者
	private String IsPub;
	private String EndTTime;//截止时间
	private String SWPlace;
	
	/**
	 * Bean introspection names most properties here in lower camel case (outPublisher, isPic,
	 * endTTime), while names starting with two capitals such as IGUID, SWName and LQCard keep
	 * their case.
	 */
	public String getOutPublisher() {
		return OutPublisher;
	}
	public void setOutPublisher(String outPublisher) {
		OutPublisher = outPublisher;
	}
	public String getIsPic() {
		return IsPic;
	}
	public void setIsPic(String isPic) {
		IsPic = isPic;
	}
	public String getPubPhone() {
		return PubPhone;
	}
	public void setPubPhone(String pubPhone) {
		PubPhone = pubPhone;
	}
	public String getSWName() {
		return SWName;
	}
	public void setSWName(String sWName) {
		SWName = sWName;
	}
	public String getSWCard() {
		return SWCard;
	}
	public void setSWCard(String sWCard) {
		SWCard = sWCard;
	}
	public String getSWPhone() {
		return SWPhone;
	}
	public void setSWPhone(String sWPhone) {
		SWPhone = sWPhone;
	}
	public String getLQName() {
		return LQName;
	}
	public void setLQName(String lQName) {
		LQName = lQName;
	}
	public String getLQCard() {
		return LQCard;
	}
	public void setLQCard(String lQCard) {
		LQCard = lQCard;
	}
	public String getLQPhone() {
		return LQPhone;
	}
	public void setLQPhone(String lQPhone) {
		LQPhone = lQPhone;
	}
	public String getPublisher() {
		return Publisher;
	}
	public void setPublisher(String publisher) {
		Publisher = publisher;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getEndTTime() {
		return EndTTime;
	}
	public void setEndTTime(String endTTime) {
		EndTTime = endTTime;
	}
	public String getSWPlace() {
		return SWPlace;
	}
	public void setSWPlace(String sWPlace) {
		SWPlace = sWPlace;
	}
	public String getOrgCode() {
		return OrgCode;
	}
	public void setOrgCode(String orgCode) {
		OrgCode = orgCode;
	}
	public String getDeptID() {
		return DeptID;
	}
	public void setDeptID(String deptID) {
		DeptID = deptID;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getIGUID() {
		return IGUID;
	}
	public void setIGUID(String iGUID) {
		IGUID = iGUID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getMemo() {
		return Memo;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public String getInputTime() {
		return InputTime;
	}
	public void setInputTime(String inputTime) {
		InputTime = inputTime;
	}
	public String getClaimUnit() {
		return ClaimUnit;
	}
	public void setClaimUnit(String claimUnit) {
		ClaimUnit = claimUnit;
	}

	public String getContactPerson() {
		return ContactPerson;
	}
	public void setContactPerson(String contactPerson) {
		ContactPerson = contactPerson;
	}
	public String getContactPhone() {
		return ContactPhone;
	}
	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}
	public String getPhoto() {
		return photo;
	}
	/**
	 * The parameter has the same name as the lower-case photo field, so the this qualifier is
	 * required; without it the assignment would only overwrite the parameter.
	 */
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getSwitch() {
		return Switch;
	}
	/**
	 * The parameter is called switch1 because switch is a reserved word in Java, while the field
	 * name Switch differs by case and is allowed.
	 */
	public void setSwitch(String switch1) {
		Switch = switch1;
	}
	public String getMore() {
		return More;
	}
	public void setMore(String more) {
		More = more;
	}
	public String getSource() {
		return Source;
	}
	public void setSource(String source) {
		Source = source;
	}
	public String getIsPub() {
		return IsPub;
	}
	public void setIsPub(String isPub) {
		IsPub = isPub;
	}
}
