/*
 * Record of the logged-in shop user with getters only, so it is filled reflectively from the login
 * JSON and each field name must keep the exact key spelling. Being Serializable, it can be stored
 * or passed whole, and it carries the hashed password alongside the shop's code, name, address and
 * audit state.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

/**
 * 登录的店铺用户（登录返回 data[0]）
 */
public class SHOPE_BASIC implements Serializable {

	private static final long serialVersionUID = 1L;

	/**记录ID*/
	private String RecordID;
	/**用户代码*/
	private String UserCode;
	/**用户姓名*/
	private String UserName;
	/**密码（md5 大写）*/
	private String UserPWD;
	/**用户类型*/
	private String UserType;
	/**店铺代码*/
	private String ShopCode;
	/**店铺名称*/
	private String ShopName;
	/**店铺地址*/
	private String ShopAddress;
	/**开业时间*/
	private String StartTime;
	/**审核状态，1=已通过*/
	private String ShopAudit;

	public String getRecordID() {
		return RecordID;
	}

	public String getUserCode() {
		return UserCode;
	}

	public String getUserName() {
		return UserName;
	}

	public String getUserPWD() {
		return UserPWD;
	}

	public String getUserType() {
		return UserType;
	}

	public String getShopCode() {
		return ShopCode;
	}

	public String getShopName() {
		return ShopName;
	}

	public String getShopAddress() {
		return ShopAddress;
	}

	public String getStartTime() {
		return StartTime;
	}

	public String getShopAudit() {
		return ShopAudit;
	}
}
