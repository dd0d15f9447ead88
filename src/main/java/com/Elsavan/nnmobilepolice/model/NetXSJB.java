/*
 * Holds one report record in private fields of mixed types behind getter and setter pairs, with no
 * logic of its own. The int and long fields start at 0 and the String fields start at null, so an
 * unset numeric field cannot be told apart from one explicitly set to 0. Setters store what they
 * receive without range or format checks, and the documented code values for the flag fields are
 * not enforced here. Accessor names often differ from field names, which matters to any tool that
 * maps properties by getter name.
 */
package com.Elsavan.nnmobilepolice.model;

/**
 * 群众举报
 * 
 */
public class NetXSJB {

	/**
	 * 记录ID
	 */
	private int IGUID;
	private String CNAME;
	private String SEX;
	private String GJADREESS;
	private String JJCODEREPORT;
	private String JJUNIT;
	private String GXUNIT;
	private String BJTYPE;
	private String BJLB;
	private String BJXL;
	/**
	 * An int here, whereas MessageHdtxContentModel keeps its member id as a String, so moving a
	 * value between the two needs parsing or formatting.
	 */
	private int MEMBERID;
	private String CARDID;
	private String COMPANY;
	private String ADDRESS;
	private String INPUTTIME;
	/**
	 * LIP is a long while SIP is a String; the two are set separately and never kept in step by
	 * this class.
	 */
	private long LIP;
	private String SIP;
	private String TYPE;
	private String SENTADDRESS;
	private String SENTTIME;
	private String MEMO;
	/**
	 * The only byte-array field; despite its name it holds raw bytes, not a path string.
	 */
	private byte[] FILEPATH;
	/**
	 * ISREPLY, REPLYSTATUS and STATUS are ints that read 0 until set; the class gives no meaning
	 * to any value.
	 */
	private int ISREPLY;
	private String REPLYCONTENT;
	private String REPLYTIME;
	private int REPLYSTATUS;
	private int STATUS;
	private String MOBILE;
	private String TELPHONE;
	private String AUDITOR;
	private String DEPTID;
	private String TOJJPT;
	private String AUDITORMORE;
	/**
	 * 是否下发，0 未下发；1 已下发
	 */
	private String SWITCH;
	/**
	 * 下发结果
	 */
	private String RETURNVALUE;
	/**
	 * 是否编辑过，N 未编辑;Y 编辑过;M 编辑手机进来
	 */
	private String ISDISCUSS;
	/**
	 * 保存图片的鉴权后路徑
	 */
	private String SHOTURL;

	/**
	 * 办结期限
	 */
	private String ENDTIME;

	public int getIGUID() {
		return IGUID;
	}

	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}

	/**
	 * The bean property from getCName is "CName", because the first two letters are upper case,
	 * not "CNAME" or "cname". Name-based mapping must use that spelling.
	 */
	public String getCName() {
		return CNAME;
	}

	public void setCName(String _CNAME) {
		this.CNAME = _CNAME;
	}

	public String getSex() {
		return SEX;
	}

	public void setSex(String _SEX) {
		this.SEX = _SEX;
	}

	public String getGjadreess() {
		return GJADREESS;
	}

	public void setGjadreess(String _GJADREESS) {
		this.GJADREESS = _GJADREESS;
	}

	public String getJjCodeReport() {
		return JJCODEREPORT;
	}

	public void setJjCodeReport(String _JJCODEREPORT) {
		this.JJCODEREPORT = _JJCODEREPORT;
	}

	public String getJjunit() {
		return JJUNIT;
	}

	public void setJjunit(String _JJUNIT) {
		this.JJUNIT = _JJUNIT;
	}

	public String getGxunit() {
		return GXUNIT;
	}

	public void setGxunit(String _GXUNIT) {
		this.GXUNIT = _GXUNIT;
	}

	public String getBjtype() {
		return BJTYPE;
	}

	public void setBjtype(String _BJTYPE) {
		this.BJTYPE = _BJTYPE;
	}

	public String getBjLB() {
		return BJLB;
	}

	public void setBjLB(String _BJLB) {
		this.BJLB = _BJLB;
	}

	public String getBjxL() {
		return BJXL;
	}

	public void setBjxL(String _BJXL) {
		this.BJXL = _BJXL;
	}

	public int getMemberID() {
		return MEMBERID;
	}

	public void setMemberID(int _MEMBERID) {
		this.MEMBERID = _MEMBERID;
	}

	public String getCardID() {
		return CARDID;
	}

	public void setCardID(String _CARDID) {
		this.CARDID = _CARDID;
	}

	public String getCompany() {
		return COMPANY;
	}

	public void setCompany(String _COMPANY) {
		this.COMPANY = _COMPANY;
	}

	public String getAddress() {
		return ADDRESS;
	}

	public void setAddress(String _ADDRESS) {
		this.ADDRESS = _ADDRESS;
	}

	public String getInputTime() {
		return INPUTTIME;
	}

	public void setInputTime(String _INPUTTIME) {
		this.INPUTTIME = _INPUTTIME;
	}

	public long getLIP() {
		return LIP;
	}

	public void setLIP(long _LIP) {
		this.LIP = _LIP;
	}

	public String getSIP() {
		return SIP;
	}

	public void setSIP(String _SIP) {
		this.SIP = _SIP;
	}

	public String getType() {
		return TYPE;
	}

	public void setType(String _TYPE) {
		this.TYPE = _TYPE;
	}

	public String getSentAddress() {
		return SENTADDRESS;
	}

	public void setSentAddress(String _SENTADDRESS) {
		this.SENTADDRESS = _SENTADDRESS;
	}

	public String getSentTime() {
		return SENTTIME;
	}

	public void setSentTime(String _SENTTIME) {
		this.SENTTIME = _SENTTIME;
	}

	public String getMemo() {
		return MEMO;
	}

	public void setMemo(String _MEMO) {
		this.MEMO = _MEMO;
	}

	/**
	 * Returns the same array that setFilePath stored, so the caller and this object share its
	 * contents and a change to one shows in the other.
	 */
	public byte[] getFilePath() {
		return FILEPATH;
	}

	public void setFilePath(byte[] _FILEPATH) {
		this.FILEPATH = _FILEPATH;
	}

	public int getIsReply() {
		return ISREPLY;
	}

	public void setIsReply(int _ISREPLY) {
		this.ISREPLY = _ISREPLY;
	}

	public String getReplyContent() {
		return REPLYCONTENT;
	}

	public void setReplyContent(String _REPLYCONTENT) {
		this.REPLYCONTENT = _REPLYCONTENT;
	}

	public String getReplyTime() {
		return REPLYTIME;
	}

	public void setReplyTime(String _REPLYTIME) {
		this.REPLYTIME = _REPLYTIME;
	}

	public int getReplyStatus() {
		return REPLYSTATUS;
	}

	public void setReplyStatus(int _REPLYSTATUS) {
		this.REPLYSTATUS = _REPLYSTATUS;
	}

	public int getStatus() {
		return STATUS;
	}

	public void setStatus(int _STATUS) {
		this.STATUS = _STATUS;
	}

	public String getMobile() {
		return MOBILE;
	}

	public void setMobile(String _MOBILE) {
		this.MOBILE = _MOBILE;
	}

	public String getTelPhone() {
		return TELPHONE;
	}

	public void setTelPhone(String _TELPHONE) {
		this.TELPHONE = _TELPHONE;
	}

	public String getAuditor() {
		return AUDITOR;
	}

	public void setAuditor(String _AUDITOR) {
		this.AUDITOR = _AUDITOR;
	}

	public String getDeptID() {
		return DEPTID;
	}

	public void setDeptID(String _DEPTID) {
		this.DEPTID = _DEPTID;
	}

	public String getToJJPT() {
		return TOJJPT;
	}

	public void setToJJPT(String _TOJJPT) {
		this.TOJJPT = _TOJJPT;
	}

	public String getAuditorMore() {
		return AUDITORMORE;
	}

	public void setAuditorMore(String _AUDITORMORE) {
		this.AUDITORMORE = _AUDITORMORE;
	}

	/**
	 * Any string is accepted; the 0/1 values described on the field are not checked, so "2" or
	 * null is stored as given.
	 */
	public String getSwitch() {
		return SWITCH;
	}

	public void setSwitch(String _SWITCH) {
		this.SWITCH = _SWITCH;
	}

	public String getReturnValue() {
		return RETURNVALUE;
	}

	public void setReturnValue(String _RETURNVALUE) {
		this.RETURNVALUE = _RETURNVALUE;
	}

	/**
	 * The N, Y and M codes described on the field are not enforced; the setter keeps whatever
	 * string it gets.
	 */
	public String getIsDiscuss() {
		return ISDISCUSS;
	}

	public void setIsDiscuss(String _ISDISCUSS) {
		this.ISDISCUSS = _ISDISCUSS;
	}

	/**
	 * The lower-case s gives the bean property "shotUrl", differing in case from the field
	 * SHOTURL.
	 */
	public String getshotUrl() {
		return SHOTURL;
	}

	public void setshotUrl(String _SHOTURL) {
		this.SHOTURL = _SHOTURL;
	}

	/**
	 * ENDTIME is free text; no date format or ordering against INPUTTIME is checked.
	 */
	public String getEndTime() {
		return ENDTIME;
	}

	public void setEndTime(String _ENDTIME) {
		this.ENDTIME = _ENDTIME;
	}
}
