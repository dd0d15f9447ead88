/*
 * Holds one record of eighteen String values with getters and setters, plus a no-argument
 * constructor and a seventeen-argument constructor that fills every field except IsDelete. Callers
 * either build an empty instance and use the setters, or pass all values by position. In the
 * second case IsDelete stays null until setIsDelete is called. Unlike the HZJG_WPBA classes,
 * PhotoPath here is a String, not a byte array.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZJG_ZDKZ_CAR 
{

	/**
	 * Not covered by the full constructor, so it is null unless set explicitly. It is a String, so
	 * any encoding of its value is left to callers.
	 */
	private String IsDelete;
   
    private String RecordID;
    private String PinPai;
    private String XinHao;
    private String CarNumber;
    private String Color;
    private String EngineNumber;
    private String CarFrameNumber;
    private String BuyTime;
    /**
     * The PhotoPath accessors are declared among the fields; Java allows members in any order, so
     * moving them changes nothing.
     */
    private String PhotoPath;
    public String getPhotoPath() {
		return PhotoPath;
	}
	public void setPhotoPath(String photoPath) {
		PhotoPath = photoPath;
	}
	private String InputUnitCode;
    private String InputUnitName;
    private String InputerCode;
    private String InputerName;
    private String SellerRID;
    private String CarType;
    private String CreateTime;
	private String UpdateTime;
    
	public String getIsDelete() {
		return IsDelete;
	}
	public void setIsDelete(String isDelete) {
		this.IsDelete = isDelete;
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
	public String getCarNumber() {
		return CarNumber;
	}
	public void setCarNumber(String carNumber) {
		CarNumber = carNumber;
	}
	public String getColor() {
		return Color;
	}
	public void setColor(String color) {
		Color = color;
	}
	public String getEngineNumber() {
		return EngineNumber;
	}
	public void setEngineNumber(String engineNumber) {
		EngineNumber = engineNumber;
	}
	public String getCarFrameNumber() {
		return CarFrameNumber;
	}
	public void setCarFrameNumber(String carFrameNumber) {
		CarFrameNumber = carFrameNumber;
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
	public String getSellerRID() {
		return SellerRID;
	}
	public void setSellerRID(String sellerRID) {
		SellerRID = sellerRID;
	}
	public String getCarType() {
		return CarType;
	}
	public void setCarType(String carType) {
		CarType = carType;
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
	/**
	 * Needed explicitly because declaring the seventeen-argument constructor removes the
	 * compiler's default one. Instances built this way start with every field null.
	 */
	public HZJG_ZDKZ_CAR()
	{}
	
	/**
	 * All parameters are String, so swapping two adjacent arguments, for example carNumber and
	 * color, still compiles and silently stores each value in the other field. photoPath is the
	 * ninth argument, right after buyTime.
	 */
	public HZJG_ZDKZ_CAR(String recordID, String pinPai, String xinHao,
			String carNumber, String color, String engineNumber,
			String carFrameNumber, String buyTime,String photoPath,
			String inputUnitCode, String inputUnitName, String inputerCode,
			String inputerName, String sellerRID, String carType,
			String createTime, String updateTime) {
		// Calls Object's constructor, which the compiler would insert anyway.
		super();
		RecordID = recordID;
		PinPai = pinPai;
		XinHao = xinHao;
		CarNumber = carNumber;
		Color = color;
		EngineNumber = engineNumber;
		CarFrameNumber = carFrameNumber;
		BuyTime = buyTime;
		PhotoPath=photoPath;
		InputUnitCode = inputUnitCode;
		InputUnitName = inputUnitName;
		InputerCode = inputerCode;
		InputerName = inputerName;
		SellerRID = sellerRID;
		CarType = carType;
		CreateTime = createTime;
		UpdateTime = updateTime;
	}
}
