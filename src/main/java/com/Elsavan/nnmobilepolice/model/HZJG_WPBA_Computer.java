/*
 * Holds one record of thirteen String values and one byte array through unchecked getters and
 * setters. It has only the implicit no-argument constructor, so all fields start null and are
 * filled one setter at a time in any order.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZJG_WPBA_Computer 
{
	private  String RECORDID;
	private  String PINPAI;
	private  String XINHAO;
	private  String SERIALNUMBER;
	/**
	 * Stored exactly as passed, with no format or separator check on this value.
	 */
	private  String MACADDR;
	private  String COLOR;
	private  String REMARK;
	private  String USERNAME;
	private  String USERIDCARD;
	private  String PHONE;
	/**
	 * byte[] rather than a path string. The getter and setter hand over the same array reference
	 * without copying, so later edits to the array show through this object.
	 */
	private  byte[] PHOTOPATH;  
	private  String USERCODE;
	private  String CREATETIME;
	private  String UPDATETIME;
	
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
	public String getSerialNumber() 
	{
		return this.SERIALNUMBER;
	}
	public void setSerialNumber(String _SERIALNUMBER) 
	{
		this.SERIALNUMBER = _SERIALNUMBER;
	}
	/**
	 * Bean introspection turns getMACAddr into property MACAddr because its first two letters are
	 * capitals, whereas getColor yields color.
	 */
	public String getMACAddr() 
	{
		return this.MACADDR;
	}
	public void setMACAddr(String _MACADDR) 
	{
		this.MACADDR = _MACADDR;
	}
	public String getColor() 
	{
		return this.COLOR;
	}
	public void setColor(String _COLOR) 
	{
		this.COLOR = _COLOR;
	}
	public String getRemark() 
	{
		return this.REMARK;
	}
	public void setRemark(String _REMARK) 
	{
		this.REMARK = _REMARK;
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
}
