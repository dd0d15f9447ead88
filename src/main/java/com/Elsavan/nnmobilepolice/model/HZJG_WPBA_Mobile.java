/*
 * Holds one record of thirteen String values and one byte array behind unchecked getters and
 * setters. With only the implicit no-argument constructor every field starts null and is filled by
 * setters in any order.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZJG_WPBA_Mobile 
{
	private  String RECORDID;
	private  String PINPAI;
	private  String XINHAO;
	private  String CHUANHAO;
	private  String COLOR;
	private  String USERNAME;
	private  String USERIDCARD;
	/**
	 * MOBILENUMBER and OTHERPHONE are independent strings; nothing requires either to be set or
	 * checks their format.
	 */
	private  String MOBILENUMBER;
	private  String OTHERPHONE;
	/**
	 * Holds bytes, not a path string. getPhotoPath returns and setPhotoPath keeps the very array
	 * passed, so the caller and this object share it.
	 */
	private  byte[] PHOTOPATH;  
	private  String USERCODE;
	private  String CREATETIME;
	private  String UPDATETIME;
	private  String REMARK;
	
	
	public String getRecordID() 
	{
		return this.RECORDID;
	}
	public void setRecordID(String _RECORDID) 
	{
		this.RECORDID = _RECORDID;
	}
	public String getPinPai() 
	{
		return this.PINPAI;
	}
	public void setPinPai(String _PINPAI) 
	{
		this.PINPAI = _PINPAI;
	}
	public String getXinHao() 
	{
		return this.XINHAO;
	}
	public void setXinHao(String _XINHAO) 
	{
		this.XINHAO = _XINHAO;
	}
	/**
	 * Bean introspection maps this getter to property chuanHao, matching the getter in
	 * HZJG_ZDKZ_ESJ, though the two classes share no type.
	 */
	public String getChuanHao() 
	{
		return this.CHUANHAO;
	}
	public void setChuanHao(String _CHUANHAO) 
	{
		this.CHUANHAO = _CHUANHAO;
	}
	public String getColor() 
	{
		return this.COLOR;
	}
	public void setColor(String _COLOR) 
	{
		this.COLOR = _COLOR;
	}
	public String getUserName() 
	{
		return this.USERNAME;
	}
	public void setUserName(String _USERNAME) 
	{
		this.USERNAME = _USERNAME;
	}
	public String getUserIDCard() 
	{
		return this.USERIDCARD;
	}
	public void setUserIDCard(String _USERIDCARD) 
	{
		this.USERIDCARD = _USERIDCARD;
	}
	public String getMobileNumber() 
	{
		return this.MOBILENUMBER;
	}
	public void setMobileNumber(String _MOBILENUMBER) 
	{
		this.MOBILENUMBER = _MOBILENUMBER;
	}
	public String getOtherPhone() 
	{
		return this.OTHERPHONE;
	}
	public void setOtherPhone(String _OTHERPHONE) 
	{
		this.OTHERPHONE = _OTHERPHONE;
	}
	public byte[] getPhotoPath() 
	{
		return this.PHOTOPATH;
	}
	public void setPhotoPath(byte[] _PHOTOPATH) 
	{
		this.PHOTOPATH = _PHOTOPATH;
	}
	public String getUserCode() 
	{
		return this.USERCODE;
	}
	public void setUserCode(String _USERCODE) 
	{
		this.USERCODE = _USERCODE;
	}
	public String getCreateTime() 
	{
		return this.CREATETIME;
	}
	public void setCreateTime(String _CREATETIME) 
	{
		this.CREATETIME = _CREATETIME;
	}
	public String getUpdateTime() 
	{
		return this.UPDATETIME;
	}
	public void setUpdateTime(String _UPDATETIME) 
	{
		this.UPDATETIME = _UPDATETIME;
	}
	
	/**
	 * Like every setter here, setRemark accepts null and overwrites the old value without merging.
	 */
	public String getRemark() 
	{
		return this.REMARK;
	}
	public void setRemark(String _REMARK) 
	{
		this.REMARK = _REMARK;
	}
}
