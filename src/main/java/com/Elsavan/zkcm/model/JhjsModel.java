/*
 * Carries one record as a serializable bean whose fields are all Strings, each read and written
 * only through its own getter and setter with no validation or defaults. It shares the seller,
 * police-unit, inputer and four photo-path fields with the other record beans. Its item fields are
 * WPLB, WPMC, TZMS and SL, and unlike those beans it has no CREATETIME field, so TSSJ is its only
 * time value.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so Java serialization derives one from the members. Changing the
 * fields breaks reading instances that were serialized before the change.
 */
public class JhjsModel implements Serializable {

	private String RecordID;
	private String SellerRID;
	private String SellerName;
	private String IDCard;
	private String Phone;
	private String Address;
	private String PoliceCode;
	private String PoliceName;
	private String WPLB;// 物品类别
	private String WPMC;
	private String TZMS;// 特征描述
	/**
	 * Although its comment names a count, SL is stored as text. Arithmetic or range checks must
	 * parse it and handle null or non-numeric input.
	 */
	private String SL;// 数量
	/**
	 * TSSJ is free text, so sorting records by it as Strings is only chronological if every writer
	 * uses the same fixed-width format.
	 */
	private String TSSJ;// 推送时间
	private String InputUnitCode;
	private String InputUnitName;
	private String InputerCode;
	private String InputerName;
	/**
	 * The photo slots are separate fields with no ordering rule between them, and any may be null.
	 */
	private String PhotoPath;
	private String PhotoPath1;
	private String PhotoPath2;
	private String PhotoPath3;

	public String getRecordID() {
		return RecordID;
	}

	/**
	 * Like every setter here, this assigns the argument directly, so a later call overwrites the
	 * earlier value with no history.
	 */
	public void setRecordID(String recordID) {
		RecordID = recordID;
	}

	public String getWPMC() {
		return WPMC;
	}

	public void setWPMC(String wPMC) {
		WPMC = wPMC;
	}

	public String getWPLB() {
		return WPLB;
	}

	public void setWPLB(String wPLB) {
		WPLB = wPLB;
	}

	public String getTZMS() {
		return TZMS;
	}

	public void setTZMS(String tZMS) {
		TZMS = tZMS;
	}

	public String getSL() {
		return SL;
	}

	public void setSL(String sL) {
		SL = sL;
	}

	public String getTSSJ() {
		return TSSJ;
	}

	public void setTSSJ(String tSSJ) {
		TSSJ = tSSJ;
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
