/*
 * Holds one record as plain fields, with no behaviour beyond storing and returning values. Callers
 * either pass every value except IsDelete to the long constructor, or create an empty instance
 * with the no-argument constructor and fill it through the setters. Every field is a String except
 * Image, which holds raw bytes. Times, sizes and addresses are therefore kept as text, and nothing
 * here parses, checks or formats them. The input unit, inputer, SellerRID, create and update time,
 * photo path and image fields are the same as in the other HZJG_ZDKZ record classes in this
 * package.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZJG_ZDKZ_JSJ {
    /**
     * Neither constructor sets this field, so it stays null until setIsDelete is called. Any code
     * that reads it must handle null.
     */
    private String IsDelete;
    private String RecordID;
    private String PinPai;
    private String XinHao;
    private String DisplayerPinPai;
    private String DisplayerSize;
    private String SerialNumber;
    private String MACAddr;
    private String Color;
    private String Remark;
    /**
     * Kept as text, like CreateTime and UpdateTime. No format or ordering check happens here, so
     * any comparison a caller makes is on the raw string.
     */
    private String BuyTime;
    /**
     * PhotoPath and Image are set separately. Nothing here keeps them consistent, so either one
     * may be present without the other.
     */
    private String PhotoPath;
    private String InputUnitCode;
    private String InputUnitName;
    private String InputerCode;
    private String InputerName;

    private String SellerRID;
    private String CreateTime;
    private String UpdateTime;
    /**
     * The array is stored as given and returned as is, with no copy. A caller that changes the
     * returned bytes changes this object's image too.
     */
    private byte[] Image;

    /**
     * Takes eighteen String arguments in field order, then the image bytes. Because nearly all
     * parameters share the String type, swapping two of them still compiles and silently puts
     * values in the wrong fields. Null is accepted for every argument, and IsDelete is left null.
     */
    public HZJG_ZDKZ_JSJ(String recordID, String pinPai, String xinHao, String displayerPinPai, String displayerSize, String serialNumber, String mACAddr, String color, String remark, String buyTime, String photoPath, String inputUnitCode, String inputUnitName, String inputerCode, String inputerName, String sellerRID, String createTime, String updateTime, byte[] image) {
        RecordID = recordID;
        PinPai = pinPai;
        XinHao = xinHao;
        DisplayerPinPai = displayerPinPai;
        DisplayerSize = displayerSize;
        SerialNumber = serialNumber;
        MACAddr = mACAddr;
        Color = color;
        Remark = remark;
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
     * Leaves every field null, for callers that assign values one at a time through the setters.
     */
    public HZJG_ZDKZ_JSJ() {
    }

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

    public void setMACAddr(String mACAddr) {
        MACAddr = mACAddr;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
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

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    /**
     * Returns the same array reference that was stored, or null if no image was set.
     */
    public byte[] getImage() {
        return Image;
    }

    /**
     * Keeps the caller's array without copying it, so later changes the caller makes to that array
     * show up here.
     */
    public void setImage(byte[] image) {
        Image = image;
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
}
