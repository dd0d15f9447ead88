/*
 * Holds a member's login status as four Strings with plain get/set pairs. LASTLOGINTIME is a
 * String although the column list gives a date, and the class keys on M_NAME and adds PWD, neither
 * of which is in that list.
 */
package com.Elsavan.nnmobilepolice.model;

public class MemberLoginLog {
	
	/*
	 * Code varchar(20) primary key not null,   --用户名会员登录编码(基表member_basic.m_name)
     * IsLogin varchar(5) not null,             --是否在线
     * LastLoginTime date                       --上次登录时间                     
	 */

	private String M_NAME;
	private String PWD;
	private String ISLOGIN;
	private String LASTLOGINTIME;

	
	 public String getM_NAME() {
		return M_NAME;
	}
	public void setM_NAME(String _M_NAME) {
		this.M_NAME = _M_NAME;
	}
	public String getPWD() {
		return PWD;
	}
	public void setPWD(String _PWD) {
		this.PWD = _PWD;
	}
	public String getIsLogin() {
		return ISLOGIN;
	}
	public void setIsLogin(String _ISLOGIN) {
		this.ISLOGIN = _ISLOGIN;
	}
	public String getLastLoginTime() {
		return LASTLOGINTIME;
	}
	public void setLastLoginTime(String _LASTLOGINTIME) {
		this.LASTLOGINTIME = _LASTLOGINTIME;
	}

}
