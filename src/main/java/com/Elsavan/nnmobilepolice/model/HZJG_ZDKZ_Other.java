/*
 * Holds one record as plain fields, with no behaviour beyond storing and returning values. The
 * no-argument constructor leaves everything null for the setters to fill. The long constructor,
 * placed among the accessors, sets every field except IsDelete. Every field is a String apart from
 * Image, so nothing here parses, checks or formats values. The input unit, inputer, SellerRID,
 * time, photo and image fields match those of the other HZJG_ZDKZ record classes.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZJG_ZDKZ_Other {
    /**
     * Neither constructor assigns this field, so it stays null until setIsDelete is called.
     */
    private String IsDelete;
    private String RecordID;
    private String GoodsName;
    /**
     * Kept as text. Any numeric use needs the caller to parse it and handle null.
     */
    private String JiaZhi;
    private String Remark;
    private String PhotoPath;
    private String InputUnitCode;
    private String InputUnitName;
    private String InputerCode;
    private String InputerName;
    private String SellerRID;

    private String CreateTime;
    private String UpdateTime;
    /**
     * The array is kept and handed back by reference, without copying.
     */
    private byte[] Image;

    /**
     * Gives an instance with all fields null, for callers that fill it through the setters.
     */
    public HZJG_ZDKZ_Other() {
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

    /**
     * Takes twelve String arguments in field order, then the image bytes. Arguments of the same
     * type can be swapped without a compile error, so the order must match this signature exactly.
     * Null is accepted for every argument.
     */
    public HZJG_ZDKZ_Other(String recordID, String goodsName, String jiaZhi, String remark, String photoPath, String inputUnitCode, String inputUnitName, String inputerCode, String inputerName, String sellerRID, String createTime, String updateTime, byte[] image) {
        RecordID = recordID;
        GoodsName = goodsName;
        JiaZhi = jiaZhi;
        Remark = remark;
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

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    /**
     * Returns the stored array itself, or null if no image was set.
     */
    public byte[] getImage() {
        return Image;
    }

    /**
     * Keeps the caller's array rather than a copy, so later edits to it by the caller change this
     * object's image.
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
