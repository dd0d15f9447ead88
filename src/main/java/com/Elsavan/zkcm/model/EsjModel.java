/*
 * Serializable record of String fields, each with a getter and setter, holding seller and
 * registration details, four photo paths and device attributes. Nothing is validated or converted,
 * so JiaZhi and BuyTime also stay text. No serialVersionUID is declared, so changing the fields
 * changes the derived ID and breaks reading of earlier serialized instances.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

/**
 * 典当电子设备model
 *
 */
public class EsjModel implements Serializable{
	/**
	 * 主键
	 */
	private String RecordID;
	/**
	 * 联系方式
	 */
	private String Phone;
	/**
	 * 联系地址
	 */
	private String Address;
	/**
	 * 卖家标记（根据该字段在BOI_SELLER表里取信息）
	 */
	private String SellerRID;
	/**
	 * 登记单位
	 */
	private String InputUnitName;
	/**
	 * 登记人警号
	 */
	private String InputerCode;
	/**
	 * 登记人姓名
	 */
	private String InputerName;
	/**
	 * 登记时间
	 */
	private String CREATETIME;
	/**
	 * 卖家名称
	 */
	private String SellerName;
	/**
	 * 卖家身份证号码
	 */
	private String IDCard;


	/**
	 * 经办人警号
	 */

	private String PoliceCode;
	/**
	 * 经办人名称
	 */
	private String PoliceName;
	/**
	 * 物品照片1
	 */
	private String PhotoPath;
	/**
	 * 物品照片2
	 */
	private String PhotoPath1;
	/**
	 * 物品照片3
	 */
	private String PhotoPath2;
	/**
	 * 物品照片4
	 */
	private String PhotoPath3;
	/**
	 * 品牌
	 */
	private String PinPai;
	/**
	 * 型号
	 */
	private String XinHao;
	/**
	 * 串号
	 */
	private String ChuanHao;
	/***
	 * 颜色
	 */
	private String Color;
	/**
	 * 价值
	 */
	private String JiaZhi;
	/**
	 * 购买日期
	 */
	private String BuyTime;
	/**
	 * 登记单位代码
	 */
	private String InputUnitcode;
	/**
	 * Getters return null until the matching setter has run.
	 */
	public String getRecordID() {
		return RecordID;
	}
	/**
	 * Setters store the argument as given, with no null check or trimming.
	 */
	public void setRecordID(String recordID) {
		RecordID = recordID;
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
	/**
	 * SellerRID is only stored; no lookup happens in this class.
	 */
	public String getSellerRID() {
		return SellerRID;
	}
	public void setSellerRID(String sellerRID) {
		SellerRID = sellerRID;
	}
	/**
	 * CREATETIME and BuyTime are independent strings; nothing here orders or compares them.
	 */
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
	/**
	 * The four photo paths are separate fields, not a list, and each slot can be null
	 * independently.
	 */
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
	public String getPinPai() {
		return PinPai;
	}
	public void setPinPai(String pinPai) {
		PinPai = pinPai;
	}
	public String getXinHao() {
		return XinHao;
	}
	public void setXinHao(String xinHao) {
		XinHao = xinHao;
	}
	/**
	 * ChuanHao is text, so any leading zeros or separators are kept exactly as set.
	 */
	public String getChuanHao() {
		return ChuanHao;
	}
	public void setChuanHao(String chuanHao) {
		ChuanHao = chuanHao;
	}
	/**
	 * Color is plain text, not a color value.
	 */
	public String getColor() {
		return Color;
	}
	public void setColor(String color) {
		Color = color;
	}
	/**
	 * JiaZhi is a String, so arithmetic needs parsing by the caller, which must handle null and
	 * non-numeric text.
	 */
	public String getJiaZhi() {
		return JiaZhi;
	}
	public void setJiaZhi(String jiaZhi) {
		JiaZhi = jiaZhi;
	}
	public String getBuyTime() {
		return BuyTime;
	}
	public void setBuyTime(String buyTime) {
		BuyTime = buyTime;
	}
	/**
	 * Spelled InputUnitcode with a lower-case c, unlike InputUnitCode in CarModel and DdwpModel,
	 * so the bean-style property names differ between the models.
	 */
	public String getInputUnitcode() {
		return InputUnitcode;
	}
	public void setInputUnitcode(String inputUnitcode) {
		InputUnitcode = inputUnitcode;
	}
	public String getInputUnitName() {
		return InputUnitName;
	}
	public void setInputUnitName(String inputUnitName) {
		InputUnitName = inputUnitName;
	}
	/**
	 * InputerCode and InputerName are set separately; nothing keeps them consistent.
	 */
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
	
	

}
