/*
 * Holds one entry's Drawable image together with five String fields. It has only the implicit
 * no-argument constructor, so it is filled through setters.
 */
package com.Elsavan.nnmobilepolice.model;

import android.graphics.drawable.Drawable;

public class Img {
	/**
	 * Despite the name, this holds a Drawable object, not a string. The reference passed in is
	 * kept as is.
	 */
	private Drawable imgurl;
	private String code;//存放对应id
	private String policenum; //警号
	private String community; //分管社区名称
	private String policemobile; //警务社区电话
	private String policename; //社区民警名字
	public Drawable getImgurl() {
		return imgurl;
	}
	public void setImgurl(Drawable imgurl) {
		this.imgurl = imgurl;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPolicenum() {
		return policenum;
	}
	public void setPolicenum(String policenum) {
		this.policenum = policenum;
	}
	public String getCommunity() {
		return community;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public String getPolicemobile() {
		return policemobile;
	}
	public void setPolicemobile(String policemobile) {
		this.policemobile = policemobile;
	}
	public String getPolicename() {
		return policename;
	}
	public void setPolicename(String policename) {
		this.policename = policename;
	}
	
}
