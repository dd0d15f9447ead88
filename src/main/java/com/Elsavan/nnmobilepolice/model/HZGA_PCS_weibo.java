/*
 * Holds one record as an int identifier plus seven String values behind unchecked getters and
 * setters. The int defaults to 0 and the Strings to null until set, and the class is not
 * Serializable.
 */
package com.Elsavan.nnmobilepolice.model;

public class HZGA_PCS_weibo 
{
	private  int IGUID;
	private  String WB_CODE;
	private  String WB_NAME;
	private  String WB_IMGPATH;
	private  String DEPTCODE;
	private  String AUTHER;
	private  String CREATETIME;
	private  String UPDATETIME;
	public int getIGUID() 
	{
		return this.IGUID;
	}
	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}
	/**
	 * Accessors are named in the getwb_code style, so bean introspection sees properties such as
	 * wb_code and deptcode rather than the upper-case field names.
	 */
	public String getwb_code() 
	{
		return this.WB_CODE;
	}
	public void setwb_code(String _WB_CODE) {
		this.WB_CODE = _WB_CODE;
	}
	public String getwb_name() 
	{
		return this.WB_NAME;
	}
	public void setwb_name(String _WB_NAME) {
		this.WB_NAME = _WB_NAME;
	}
	public String getwb_imgpath() 
	{
		return this.WB_IMGPATH;
	}
	public void setwb_imgpath(String _WB_IMGPATH) {
		this.WB_IMGPATH = _WB_IMGPATH;
	}
	public String getdeptcode() 
	{
		return this.DEPTCODE;
	}
	public void setdeptcode(String _DEPTCODE) {
		this.DEPTCODE = _DEPTCODE;
	}
	public String getauther() 
	{
		return this.AUTHER;
	}
	public void setauther(String _AUTHER) {
		this.AUTHER = _AUTHER;
	}
	/**
	 * Time values are plain strings, and no format is enforced on them.
	 */
	public String getCreateTime() {
		return CREATETIME;
	}
	public void setCreateTime(String _CREATETIME) {
		this.CREATETIME = _CREATETIME;
	}
	public String getUpdateTime() {
		return UPDATETIME;
	}
	public void setUpdateTime(String _UPDATETIME) {
		this.UPDATETIME = _UPDATETIME;
	}
}
