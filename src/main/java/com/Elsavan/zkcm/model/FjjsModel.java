/*
 * Carries one record as a serializable bean of String fields, each stored and returned unchanged
 * by its own getter and setter, with no checks or defaults. It keeps the same seller, police-unit,
 * inputer, CREATETIME and four photo-path fields as the device record. In place of the device
 * details it has a Type, NAME and SL group and a TSTime value.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed serialization identifier changes whenever the
 * set of fields changes. Older serialized copies then no longer load.
 */
public class FjjsModel implements Serializable {

	private String RecordID;
	private String SellerRID;
	private String SellerName;
	private String IDCard;
	private String Phone;
	private String Address;
	private String PoliceCode;
	private String PoliceName;
	private String Type;
	/**
	 * Under JavaBeans naming getNAME exposes the property NAME, because both leading letters are
	 * capitals. A mapper matching on property names therefore needs that exact case.
	 */
	private String NAME;
	/**
	 * SL is a String, so nothing here enforces a number. Summing or comparing quantities means
	 * parsing it and deciding what happens on null or non-numeric text.
	 */
	private String SL;
	private String Remark;
	/**
	 * TSTime is free text with no format check, so its layout is set by the caller.
	 */
	private String TSTime;
	private String InputUnitCode;
	private String InputUnitName;
	private String InputerCode;
	private String InputerName;
	private String CREATETIME;
	/**
	 * The four photo path slots are independent. Any of them may be null regardless of the others.
	 */
	private String PhotoPath;
	private String PhotoPath1;
	private String PhotoPath2;
	private String PhotoPath3;

	public String getRecordID() {
		return RecordID;
	}

	public void setRecordID(String recordID) {
		RecordID = recordID;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getSL() {
		return SL;
	}

	public void setSL(String sL) {
		SL = sL;
	}

	public String getTSTime() {
		return TSTime;
	}

	public void setTSTime(String tSTime) {
		TSTime = tSTime;
	}

	public String getSellerRID() {
		return SellerRID;
	}

	public void setSellerRID(String sellerRID) {
		SellerRID = sellerRID;
	}

	public String getInputUnitCode() {
		return InputUnitCode;
	}

	public void setInputUnitCode(String inputUnitCode) {
		InputUnitCode = inputUnitCode;
	}

	public String getInputUnitName() {
		return InputUnitName;
	}

	public void setInputUnitName(String inputUnitName) {
		InputUnitName = inputUnitName;
	}

	public String getInputerCode() {
		return InputerCode;
	}

	public void setInputerCode(String inputerCode) {
		InputerCode = inputerCode;
	}

	public String getInputerName() {
		return InputerName;
	}

	public void setInputerName(String inputerName) {
		InputerName = inputerName;
	}

	public String getCREATETIME() {
		return CREATETIME;
	}

	public void setCREATETIME(String cREATETIME) {
		CREATETIME = cREATETIME;
	}

	public String getSellerName() {
		return SellerName;
	}

	public void setSellerName(String sellerName) {
		SellerName = sellerName;
	}

	public String getIDCard() {
		return IDCard;
	}

	public void setIDCard(String iDCard) {
		IDCard = iDCard;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getPoliceCode() {
		return PoliceCode;
	}

	public void setPoliceCode(String policeCode) {
		PoliceCode = policeCode;
	}

	public String getPoliceName() {
		return PoliceName;
	}

	public void setPoliceName(String policeName) {
		PoliceName = policeName;
	}

	public String getPhotoPath() {
		return PhotoPath;
	}

	public void setPhotoPath(String photoPath) {
		PhotoPath = photoPath;
	}

	public String getPhotoPath1() {
		return PhotoPath1;
	}

	public void setPhotoPath1(String photoPath1) {
		PhotoPath1 = photoPath1;
	}

	public String getPhotoPath2() {
		return PhotoPath2;
	}

	public void setPhotoPath2(String photoPath2) {
		PhotoPath2 = photoPath2;
	}

	public String getPhotoPath3() {
		return PhotoPath3;
	}

	public void setPhotoPath3(String photoPath3) {
		PhotoPath3 = photoPath3;
	}

}
