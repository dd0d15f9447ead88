/*
 * Holds one record of fifteen String values and one byte array behind unchecked getters and
 * setters. With only the implicit no-argument constructor every field starts null, and the record
 * is filled one setter at a time; no method depends on another or on call order.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZJG_WPBA_Car 
{
	private  String RECORDID;
	private  String PINPAI;
	private  String XINHAO;
	private  String CARNUMBER;
	private  String COLOR;
	private  String ENGINENUMBER;
	private  String CARFRAMENUMBER;
	private  String CARTYPE;
	private  String USERNAME;
	private  String USERIDCARD;
	private  String PHONE;
	/**
	 * Typed byte[], so it carries bytes rather than a path string. getPhotoPath and setPhotoPath
	 * pass the same array reference in and out without copying, so changing the array afterwards
	 * changes what this object holds.
	 */
	private  byte[] PHOTOPATH;  
	private  String USERCODE;
	private  String CREATETIME;
	private  String UPDATETIME;
	private  String REMARK;
	
	/**
	 * Accessor names are mixed case (getRecordID) while the fields are all capitals, so bean
	 * introspection reports recordID, pinPai and so on.
	 */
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
	public String getCarNumber() 
	{
		return this.CARNUMBER;
	}
	public void setCarNumber(String _CARNUMBER) 
	{
		this.CARNUMBER = _CARNUMBER;
	}
	public String getColor() 
	{
		return this.COLOR;
	}
	public void setColor(String _COLOR) 
	{
		this.COLOR = _COLOR;
	}
	public String getEngineNumber() 
	{
		return this.ENGINENUMBER;
	}
	public void setEngineNumber(String _ENGINENUMBER) 
	{
		this.ENGINENUMBER = _ENGINENUMBER;
	}
	public String getCarFrameNumber() 
	{
		return this.CARFRAMENUMBER;
	}
	public void setCarFrameNumber(String _CARFRAMENUMBER) 
	{
		this.CARFRAMENUMBER = _CARFRAMENUMBER;
	}
	public String getCarType() 
	{
		return this.CARTYPE;
	}
	public void setCarType(String _CARTYPE) 
	{
		this.CARTYPE = _CARTYPE;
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
	public String getPhone() 
	{
		return this.PHONE;
	}
	public void setPhone(String _PHONE) 
	{
		this.PHONE = _PHONE;
	}
	/**
	 * Returns the stored array itself, so a caller that edits it edits this record; a null result
	 * means no bytes were set.
	 */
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
	public String getRemark() 
	{
		return this.REMARK;
	}
	public void setRemark(String _REMARK) 
	{
		this.REMARK = _REMARK;
	}
}
