/*
 * Carries one record as a serializable bean whose fields are all Strings, each stored and returned
 * unchanged by its own getter and setter, with no validation, conversion or defaults. It shares
 * the seller, police-unit, inputer, CREATETIME and four photo-path fields with the other record
 * beans. Its item fields are Type, GoodsName, JiaZhi, Remark, Color, XinHao, TZNumber,
 * RecoveryTime and TZRemark.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the identifier Java serialization computes changes with the
 * field set. That breaks loading copies saved before the change.
 */
public class OtherModel implements Serializable {

	private String RecordID;
	private String SellerRID;
	private String SellerName;
	private String IDCard;
	private String Phone;
	private String Address;
	private String PoliceCode;
	private String PoliceName;
	private String Type;// 类别
	private String GoodsName;// 物品名称
	/**
	 * JiaZhi is text, not a number. Lexical comparison puts "1000" before "200", so totals or
	 * ranges need parsing and a rule for null or non-numeric input.
	 */
	private String JiaZhi;// 价值
	private String Remark;// 特征描述
	private String Color;// 颜色
	private String XinHao;// 型号
	/**
	 * Because TZNumber is a String, leading zeros and mixed characters survive unchanged. For
	 * example, "007" stays "007" instead of becoming 7.
	 */
	private String TZNumber;// 特征号
	/**
	 * RecoveryTime and CREATETIME are separate free-text fields. Neither is filled from the other,
	 * and their format is whatever the caller sets.
	 */
	private String RecoveryTime;// 回收时间
	private String TZRemark;// 特征附注
	private String InputUnitCode;
	private String InputUnitName;
	private String InputerCode;
	private String InputerName;
	private String CREATETIME;
	/**
	 * The four photo path slots are independent. Nothing requires PhotoPath to be filled before
	 * PhotoPath1 through PhotoPath3.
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

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public String getJiaZhi() {
		return JiaZhi;
	}

	public void setJiaZhi(String jiaZhi) {
		JiaZhi = jiaZhi;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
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

	public String getSellerRID() {
		return SellerRID;
	}

	public void setSellerRID(String sellerRID) {
		SellerRID = sellerRID;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		Color = color;
	}

	public String getXinHao() {
		return XinHao;
	}

	public void setXinHao(String xinHao) {
		XinHao = xinHao;
	}

	public String getTZNumber() {
		return TZNumber;
	}

	/**
	 * The parameter tZNumber differs in case from the field TZNumber, so the bare assignment
	 * writes the field. Renaming the parameter to match the field would shadow it and turn the
	 * line into a self-assignment.
	 */
	public void setTZNumber(String tZNumber) {
		TZNumber = tZNumber;
	}

	public String getRecoveryTime() {
		return RecoveryTime;
	}

	public void setRecoveryTime(String recoveryTime) {
		RecoveryTime = recoveryTime;
	}

	/**
	 * Under JavaBeans naming getTZRemark and getTZNumber keep their leading capitals, exposing the
	 * properties TZRemark and TZNumber.
	 */
	public String getTZRemark() {
		return TZRemark;
	}

	public void setTZRemark(String tZRemark) {
		TZRemark = tZRemark;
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
