/*
 * Holds one item record together with the seller's details, who entered it and which officer
 * handled it, as twenty-five String fields with getters and setters that pass values through
 * unchanged. It implements Serializable, and because every field is a String, an instance can be
 * written whole into an object stream, a Bundle or an Intent extra with no extra code. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or renaming a field makes copies serialized earlier fail to load.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

public class TsjgModel implements Serializable {
    private String RecordID;             //	记录ID
    private String Type;					//	类型
    private String NAME;                        //	名称
    private String Remark;                        //	备注
    /**
     * Quantity, weight and value are all stored as text, so no unit, range or numeric check
     * applies here; a caller doing arithmetic must parse them and handle null or non-numeric input
     * itself.
     */
    private String SL;                        //	数量
    private String Weight;                        //	重量
    private String JiaZhi;                        //	价值
    /**
     * FXTime, like CREATETIME below, is a string whose format is whatever the writer supplied;
     * sorting these as text gives a time order only when every record uses the same fixed-width
     * layout.
     */
    private String FXTime;                        //	发现时间
    private String FXAddress;                        //	发现地址
    /**
     * SellerRID holds the seller's number, while the seller's name, ID card, phone and address are
     * kept as separate fields lower down, so a record carries both the number and its own copy of
     * those details.
     */
    private String SellerRID;                        //	出卖人编号
    private String InputUnitCode;                        //	录入单位编号
    private String InputUnitName;                        //	录入单位名称
    private String InputerCode;                        //	录入人编号
    private String InputerName;                        //	录入人名称
    private String CREATETIME;                        //	录入时间
    private String SellerName;					//	出卖人姓名
    private String IDCard;                    //	出卖人身份证
    private String Phone;                    //	出卖人联系方式
    private String Address;						//	出卖人地址
    private String PoliceCode;                        //	办理警员编号
    private String PoliceName;                        //	办理警员名称
    /**
     * The four photo slots are independent fields, not a list: a record with fewer images leaves
     * the later slots null, and supporting a fifth image means adding another field with its own
     * accessors.
     */
    private String PhotoPath;						//	物品图片1
    private String PhotoPath1;						//	物品图片2
    private String PhotoPath2;						//	物品图片3
    private String PhotoPath3;						//	物品图片4

    public String getRecordID() {
        return RecordID;
    }

    public void setRecordID(String recordID) {
        RecordID = recordID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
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

    /**
     * Setters whose parameter shares the field's name use this.; the others assign directly
     * because their lowercase parameter name differs from the field.
     */
    public void setSL(String SL) {
        this.SL = SL;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getJiaZhi() {
        return JiaZhi;
    }

    public void setJiaZhi(String jiaZhi) {
        JiaZhi = jiaZhi;
    }

    public String getFXTime() {
        return FXTime;
    }

    public void setFXTime(String FXTime) {
        this.FXTime = FXTime;
    }

    public String getFXAddress() {
        return FXAddress;
    }

    public void setFXAddress(String FXAddress) {
        this.FXAddress = FXAddress;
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

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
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

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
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
