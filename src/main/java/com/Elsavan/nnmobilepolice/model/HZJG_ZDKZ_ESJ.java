/*
 * Holds one record of sixteen String values and one byte array behind getters and setters. It has
 * a no-argument constructor and a sixteen-argument constructor that fills everything except
 * IsDelete. It keeps both a PhotoPath string and an Image byte array, each set independently, so
 * either may be present without the other.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZJG_ZDKZ_ESJ 
{
	 private String RecordID;
	 /**
	  * Left null by the full constructor; only setIsDelete assigns it.
	  */
	 private String IsDelete;
	 private String PinPai;
	 private String XinHao;
	 private String ChuanHao;
	 private String Color;
	 private String JiaZhi;
	 private String BuyTime;
	 private String PhotoPath;
	 /**
	  * Stored by reference: the constructor, setImage and getImage all pass the same array, so
	  * edits made through any holder are seen by all of them.
	  */
	 private byte [] Image;
	 private String InputUnitCode;
	 private String InputUnitName;
	 private String InputerCode;
	 private String InputerName;
	 private String SellerRID;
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

	public String getChuanHao() {
		return ChuanHao;
	}

	public void setChuanHao(String chuanHao) {
		ChuanHao = chuanHao;
	}

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		Color = color;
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

	/**
	 * Unlike the field order, image comes last, after createTime and updateTime. With fifteen
	 * String parameters in a row, a misplaced String argument still compiles and lands in the
	 * wrong field.
	 */
	public HZJG_ZDKZ_ESJ(String recordID, String pinPai, String xinHao,
			String chuanHao, String color, String jiaZhi, String buyTime,
			String photoPath, String inputUnitCode, String inputUnitName,
			String inputerCode, String inputerName, String sellerRID,
			String createTime, String updateTime, byte[] image) {
		super();
		RecordID = recordID;
		PinPai = pinPai;
		XinHao = xinHao;
		ChuanHao = chuanHao;
		Color = color;
		JiaZhi = jiaZhi;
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
	 * Declared because the sixteen-argument constructor suppresses the compiler's default one.
	 * Fields start null and are filled through setters.
	 */
	public HZJG_ZDKZ_ESJ() {
	}
	/**
	 * CreateTime and UpdateTime are plain strings with no format check, and nothing updates
	 * UpdateTime automatically when another setter runs.
	 */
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
