/*
 * Holds one person's record tied to a shop as fourteen String fields, each with a getter and
 * setter that store or return the reference unchanged. Nothing is set on construction, so every
 * field starts null until its setter runs. Nothing is validated, trimmed or parsed, so dates,
 * flags and identifiers all stay text exactly as given.
 */
package com.Elsavan.zkcm.model;

public class StoreManageModel {
    private String RecordID;
    private String UserCode;
    private String UserName;
    private String Gender;
    private String IDCardID;
    private String Phone;
    private String UserAddress;
    private String ShopCode;
    private String PhotoPath;
    private String UserType;
    /**
     * CreateTime and IsAudit are kept as text, not a date or a boolean, so any ordering or yes/no
     * test is left to the caller comparing strings.
     */
    private String CreateTime;
    private String IsAudit;
    private String AreaName;
    private String PoliceName;

    public String getRecordID() {
        return RecordID;
    }

    public void setRecordID(String recordID) {
        RecordID = recordID;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getIDCardID() {
        return IDCardID;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would only overwrite the parameter and the field would stay null.
     */
    public void setIDCardID(String IDCardID) {
        this.IDCardID = IDCardID;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }

    public String getShopCode() {
        return ShopCode;
    }

    public void setShopCode(String shopCode) {
        ShopCode = shopCode;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(String isAudit) {
        IsAudit = isAudit;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getPoliceName() {
        return PoliceName;
    }

    public void setPoliceName(String policeName) {
        PoliceName = policeName;
    }
}
