/*
 * Mutable holder for one seller record, filled and read through getters and setters. Every column
 * except the photo is a String, including dates and gender, so any formatting or parsing happens
 * in callers. The photo can be held two ways: as raw bytes in Image or as a file path in
 * PhotoPath.
 */
package com.Elsavan.nnmobilepolice.model;

/**
 * 售卖人记录，表 HZJG_ZDKZ_SELLER 的一行（bll.Get_HZJG_ZDKZ_SELLER、bll.Get_Versions）。
 * IdCard 存在列 IDCard 中，Image 是照片原始字节。
 */
public class HZJG_ZDKZ_SELLER {
	private String RecordID;
	private String SellerName;
	private String Gender;
	/**
	 * ChkIdCardInfo.GetIdCardSex can derive 男 or 女 from a 15 or 18 digit value held here.
	 */
	private String IdCard;
	private String Phone;
	private String Town;
	private String Address;
	private String Remark;
	private String PhotoPath;
	/**
	 * The array is stored and returned as is, not copied, so a change through either reference
	 * shows in both.
	 */
	private byte[] Image;
	/**
	 * Kept as text, so ordering by time depends on the string format the caller uses.
	 */
	private String CreateTime;
	private String UpdateTime;

	public String getRecordID() {
		return RecordID;
	}

	public void setRecordID(String recordID) {
		this.RecordID = recordID;
	}

	public String getSellerName() {
		return SellerName;
	}

	public void setSellerName(String sellerName) {
		this.SellerName = sellerName;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		this.Gender = gender;
	}

	public String getIdCard() {
		return IdCard;
	}

	public void setIdCard(String idCard) {
		this.IdCard = idCard;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
	}

	public String getTown() {
		return Town;
	}

	public void setTown(String town) {
		this.Town = town;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		this.Remark = remark;
	}

	public String getPhotoPath() {
		return PhotoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.PhotoPath = photoPath;
	}

	public byte[] getImage() {
		return Image;
	}

	public void setImage(byte[] image) {
		this.Image = image;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.UpdateTime = updateTime;
	}
}
