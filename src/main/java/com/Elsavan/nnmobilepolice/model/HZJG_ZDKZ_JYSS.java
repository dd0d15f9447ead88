/*
 * Holds one record as plain fields, with no behaviour beyond storing and returning values. It can
 * be built in two ways: the long constructor sets everything except IsDelete, or the no-argument
 * constructor leaves all fields null for setters to fill. Every field is a String except Image.
 * Weight, times and other values that look numeric or date-like are therefore kept as unparsed
 * text. The input unit, inputer, SellerRID, time, photo and image fields match those of the other
 * HZJG_ZDKZ record classes.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZJG_ZDKZ_JYSS {
    /**
     * Neither constructor assigns this field, so it reads null until setIsDelete is called.
     */
    private String IsDelete;
    private String RecordID;
    private String ZhiDi;
    private String Type;
    /**
     * Held as a String. A caller that needs a number must parse it and deal with null or with text
     * that does not parse.
     */
    private String Weight;
    private String JiaZhi;
    private String BuyTime;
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
     * Declared last among the String fields, and the constructor takes it in the same place: after
     * updateTime and before the image.
     */
    private String MetalType;
    /**
     * Stored and returned by reference, not copied, so changes a caller makes to the array are
     * visible through this object.
     */
    private byte[] Image;

    /**
     * Takes sixteen String arguments in field order, then the image bytes. Since they share one
     * type, a swapped pair of arguments compiles without complaint and fills the wrong fields. Any
     * argument may be null.
     */
    public HZJG_ZDKZ_JYSS(String recordID, String zhiDi, String type, String weight, String jiaZhi, String buyTime, String remark, String photoPath, String inputUnitCode, String inputUnitName, String inputerCode, String inputerName, String sellerRID, String createTime, String updateTime, String metalType, byte[] image) {
        RecordID = recordID;
        ZhiDi = zhiDi;
        Type = type;
        Weight = weight;
        JiaZhi = jiaZhi;
        BuyTime = buyTime;
        Remark = remark;
        PhotoPath = photoPath;
        InputUnitCode = inputUnitCode;
        InputUnitName = inputUnitName;
        InputerCode = inputerCode;
        InputerName = inputerName;
        SellerRID = sellerRID;
        CreateTime = createTime;
        UpdateTime = updateTime;
        MetalType = metalType;
        Image = image;
    }

    /**
     * Leaves every field null, for callers that fill the object through the setters.
     */
    public HZJG_ZDKZ_JYSS() {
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

    public String getZhiDi() {
        return ZhiDi;
    }

    public void setZhiDi(String zhiDi) {
        ZhiDi = zhiDi;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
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

    public String getBuyTime() {
        return BuyTime;
    }

    public void setBuyTime(String buyTime) {
        BuyTime = buyTime;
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

    public byte[] getImage() {
        return Image;
    }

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

    public String getMetalType() {
        return MetalType;
    }

    public void setMetalType(String metalType) {
        MetalType = metalType;
    }
}
