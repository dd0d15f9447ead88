/*
 * Holds one vehicle record as String fields, each with a getter and setter. Nothing is validated,
 * converted or derived, so flags and times also stay text as given. The class is Serializable
 * without a declared serialVersionUID, so the JVM derives the ID from the class shape, and adding,
 * removing or renaming a field breaks reading of earlier serialized instances.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

/**
 * 典当车辆model
 *
 */
public class CarModel implements Serializable{
	
	/**
	 * Spelled RECORID; the accessors and Java serialization use this exact name, unlike RecordID
	 * in the other models.
	 */
	private String RECORID;
	/**维修车间**/
	private String WXCX;
	/**发动机号**/
	private String FDJH;
	/**车架号*/
	private String CJH;
	/**
	 * 维修时间
	 */
	private String WXSJ;
	/**
	 * 维修记录
	 */
	private String WXJL;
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
	 * 是否大修
	 */
	private String IsRepair;
	/**
	 * 是否异动
	 */
	private String IsManeuver;
	/**
	 * 车牌号码
	 */
	private String CarNumber;
	/**
	 * 特征描述
	 */
	private String TZRemark;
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
	 * Every getter returns null until its setter has been called.
	 */
	public String getRECORID() {
		return RECORID;
	}

	/**
	 * Setters store the argument as given, with no null check or trimming, so null and empty text
	 * stay distinct.
	 */
	public void setRECORID(String rECORID) {
		RECORID = rECORID;
	}

	public String getWXCX() {
		return WXCX;
	}

	public void setWXCX(String wXCX) {
		WXCX = wXCX;
	}

	public String getFDJH() {
		return FDJH;
	}

	public void setFDJH(String fDJH) {
		FDJH = fDJH;
	}

	public String getCJH() {
		return CJH;
	}

	public void setCJH(String cJH) {
		CJH = cJH;
	}

	public String getWXSJ() {
		return WXSJ;
	}

	public void setWXSJ(String wXSJ) {
		WXSJ = wXSJ;
	}

	public String getWXJL() {
		return WXJL;
	}

	public void setWXJL(String wXJL) {
		WXJL = wXJL;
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
	 * IsRepair and IsManeuver are Strings, not booleans, so callers compare the text themselves,
	 * and null means unset.
	 */
	public String getIsRepair() {
		return IsRepair;
	}

	public void setIsRepair(String isRepair) {
		IsRepair = isRepair;
	}

	public String getIsManeuver() {
		return IsManeuver;
	}

	public void setIsManeuver(String isManeuver) {
		IsManeuver = isManeuver;
	}

	public String getCarNumber() {
		return CarNumber;
	}

	/**
	 * CarNumber is kept exactly as passed in; no case or spacing normalisation happens here.
	 */
	public void setCarNumber(String carNumber) {
		CarNumber = carNumber;
	}

	public String getTZRemark() {
		return TZRemark;
	}

	public void setTZRemark(String tZRemark) {
		TZRemark = tZRemark;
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

	/**
	 * IDCard and Phone are plain text with no format check.
	 */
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

	/**
	 * The four photo paths are separate fields rather than a list, so a fifth slot would need a
	 * new field and accessor pair.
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

	/**
	 * PhotoPath3 stays null unless set, independent of the other three slots.
	 */
	public void setPhotoPath3(String photoPath3) {
		PhotoPath3 = photoPath3;
	}

	
	

}
