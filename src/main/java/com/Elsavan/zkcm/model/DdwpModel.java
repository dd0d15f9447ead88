/*
 * Plain Serializable record of String fields, each with a getter and setter and no validation or
 * conversion. Every value, including times, is text, so parsing and range checks fall to callers.
 * No serialVersionUID is declared, so changing the field set changes the derived ID and breaks
 * reading of earlier serialized instances.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

/**
 * 典当物品model
 *
 */
public class DdwpModel implements Serializable{
	/**主键**/
	private String RecordID;
	/**物品名称**/
	private String WPMC;
	/**物品类别**/
	private String WPLB;
	/**特征描述**/
	private String TZMS;
	/**数量**/
	private String SL;
	/**典当时间**/
	private String DDSJ;
	/**
	 * 卖家标记（根据该字段在BOI_SELLER表里取信息）
	 */
	private String SellerRID;
	/**
	 * 登记单位代码
	 */
	private String InputUnitCode;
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
	 * 卖家联系方式
	 */
	private String Phone;

	/**
	 * 联系地址
	 */
	private String Address;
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
	 * RecordID uses the full spelling, unlike RECORID in CarModel, so code that copies between the
	 * two models must map the names.
	 */
	public String getRecordID() {
		return RecordID;
	}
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
	/**
	 * SL is a String, so any numeric meaning is left to callers, and the setter accepts null or
	 * non-numeric text.
	 */
	public String getSL() {
		return SL;
	}
	public void setSL(String sL) {
		SL = sL;
	}
	/**
	 * DDSJ and CREATETIME are separate strings; nothing here relates or orders them.
	 */
	public String getDDSJ() {
		return DDSJ;
	}
	public void setDDSJ(String dDSJ) {
		DDSJ = dDSJ;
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
	/**
	 * Getters return null until the matching setter runs.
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
	/**
	 * Setters assign the reference as given, without null checks or trimming.
	 */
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
	/**
	 * PoliceCode and PoliceName are set independently; nothing keeps them consistent.
	 */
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
	 * The four photo paths are separate fields, not a collection, and any unset slot stays null.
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
	/**
	 * Each photo slot is independent, so PhotoPath3 can be set while earlier slots stay null.
	 */
	public String getPhotoPath3() {
		return PhotoPath3;
	}
	public void setPhotoPath3(String photoPath3) {
		PhotoPath3 = photoPath3;
	}
	
	

}
