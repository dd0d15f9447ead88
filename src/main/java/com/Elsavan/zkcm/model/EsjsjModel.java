/*
 * Carries one record as a serializable bean. Every field is a String and is reached only through
 * its own getter and setter, which store and return the value as given: no validation, conversion
 * or default is applied, so null or any text is accepted. The fields fall into groups: the seller,
 * the police unit, the device with its price and purchase time, who entered the record and when,
 * and four photo path slots.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's members.
 * Adding, removing or retyping a field changes that identifier, and instances serialized before
 * the change then fail to deserialize.
 */
public class EsjsjModel implements Serializable
{
    /**
     * Nothing in this class generates, checks or defaults RecordID. It stays null until a caller
     * sets it.
     */
    private String RecordID;
	private String SellerRID;
	private String SellerName;
	private String IDCard;
	private String Phone;
	private String Address;
	private String PoliceCode;
	private String PoliceName;
	/**
	 * DisplayerPinPai and DisplayerSize are separate from PinPai and XinHao, so the display
	 * details and the main device details can each be set on their own.
	 */
	private String DisplayerPinPai;//显示品牌
	private String DisplayerSize;//显示尺寸
	private String PinPai;
	private String XinHao;
	private String SerialNumber;
	private String MACAddr;
	private String Color;
	/**
	 * Price is held as text rather than a number, so ordering or comparing it as a String is
	 * lexical. For example, "100" sorts before "9" because '1' < '9'. Any arithmetic has to parse
	 * it first and cope with null or non-numeric text.
	 */
	private String Price;
	private String Remark;
	/**
	 * BuyTime and CREATETIME are free text, so their format is whatever the caller puts in.
	 * Comparing two of them as Strings only orders them correctly if both use the same fixed-width
	 * layout.
	 */
	private String BuyTime;
	private String InputUnitCode;
	private String InputUnitName;
	private String InputerCode;
	private String InputerName;
	private String CREATETIME;
	/**
	 * The four photo slots are independent fields. Nothing requires them to be filled in order, so
	 * PhotoPath3 may be set while PhotoPath is null.
	 */
	private String PhotoPath;
	private String PhotoPath1;
	private String PhotoPath2;
	private String PhotoPath3;
	
	
	
	/**
	 * The accessors are not in field order, but each pair touches only its own field. Under
	 * JavaBeans naming a name with two leading capitals keeps its case, so getMACAddr exposes the
	 * property MACAddr and getIDCard exposes IDCard.
	 */
	public String getSellerRID() {
		return SellerRID;
	}
	public void setSellerRID(String sellerRID) {
		SellerRID = sellerRID;
	}
	public String getRecordID() {
		return RecordID;
	}
	public void setRecordID(String recordID) {
		RecordID = recordID;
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
	public String getDisplayerPinPai() {
		return DisplayerPinPai;
	}
	public void setDisplayerPinPai(String displayerPinPai) {
		DisplayerPinPai = displayerPinPai;
	}
	public String getDisplayerSize() {
		return DisplayerSize;
	}
	public void setDisplayerSize(String displayerSize) {
		DisplayerSize = displayerSize;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
	public String getMACAddr() {
		return MACAddr;
	}
	/**
	 * The parameter mACAddr differs in case from the field MACAddr, so the bare assignment writes
	 * the field. If the parameter were named MACAddr, it would shadow the field and the line would
	 * only assign the parameter to itself.
	 */
	public void setMACAddr(String mACAddr) {
		MACAddr = mACAddr;
	}
	public String getColor() {
		return Color;
	}
	public void setColor(String color) {
		Color = color;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getBuyTime() {
		return BuyTime;
	}
	public void setBuyTime(String buyTime) {
		BuyTime = buyTime;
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
