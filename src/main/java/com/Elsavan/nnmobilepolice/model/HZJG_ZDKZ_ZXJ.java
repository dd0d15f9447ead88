/*
 * Holds one record as plain fields, with no behaviour beyond storing and returning values. The
 * long constructor sets every field except IsDelete. The no-argument constructor leaves all fields
 * null for the setters to fill. All fields are Strings except Image, so time values stay as
 * unchecked text. The input unit, inputer, SellerRID, time, photo and image fields match those of
 * the other HZJG_ZDKZ record classes.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZJG_ZDKZ_ZXJ {
    /**
     * Not set by either constructor, so it reads null until setIsDelete assigns it.
     */
    private String IsDelete;
    private String RecordID;
    private String PinPai;
    private String XinHao;
    private String Color;
    /**
     * Kept as a String. No date parsing or validation happens here.
     */
    private String BuyTime;
    private String PhotoPath;

    private String InputUnitCode;
    private String InputUnitName;
    private String InputerCode;
    private String InputerName;
    private String SellerRID;
    private String CreateTime;
    private String UpdateTime;
    /**
     * Stored and returned by reference rather than copied, so changes a caller makes to the array
     * show up in this object.
     */
    private byte[] Image;

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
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

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getBuyTime() {
        return BuyTime;
    }

    public void setBuyTime(String buyTime) {
        BuyTime = buyTime;
    }

    /**
     * Takes thirteen String arguments in field order, then the image bytes. Because they share a
     * type, passing two in swapped positions compiles and stores them in the wrong fields. Null is
     * accepted for each argument.
     */
    public HZJG_ZDKZ_ZXJ(String recordID, String pinPai, String xinHao, String color, String buyTime, String photoPath, String inputUnitCode, String inputUnitName, String inputerCode, String inputerName, String sellerRID, String createTime, String updateTime, byte[] image) {
        RecordID = recordID;
        PinPai = pinPai;
        XinHao = xinHao;
        Color = color;
        BuyTime = buyTime;
        PhotoPath = photoPath;
        InputUnitCode = inputUnitCode;
        InputUnitName = inputUnitName;
        InputerCode = inputerCode;
        InputerName = inputerName;
        SellerRID = sellerRID;
        CreateTime = createTime;
        UpdateTime = updateTime;
        Image = image;
    }

    /**
     * Leaves all fields null, for callers that fill the object through the setters.
     */
    public HZJG_ZDKZ_ZXJ() {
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    /**
     * Returns the same array that was stored, or null if none was set.
     */
    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }
}
