/*
 * Carries one row of the column list below as a mutable bean. Each column has a private field in
 * upper case and a get/set pair named in mixed case, such as getLoser_ID for LOSER_ID. Setters
 * store the given value without checks, so the column widths and the not-null rule listed in the
 * block comment are not enforced here. Anything that binds by JavaBeans property names sees
 * loser_ID, loser_Name and so on, or sOldID, audit, pub and deptID, rather than the field names.
 */
package com.Elsavan.nnmobilepolice.model;

public class LoserBaseInfo {
	/*
	 * LOSER_ID number not null primary key, 
     * LOSER_NAME varchar2(100), 
     * LOSER_GENDER  number,
     * LOSER_AGE varchar2(6), 
     * LOSER_CARDID varchar2(18),
     * LOSER_ADDRESS varchar2(100),
     * LOSER_LOSTADDR varchar2(100), 
     * LOSER_LOSTDATE varchar2(10),
     * LOSER_CHARACTER varchar2(100),
     * LOSER_PUBDATE varchar2(10),
     * LOSER_LINKMAN varchar2(20),
     * LOSER_LINKTEL varchar2(20),
     * LOSER_MOBILE varchar2(20),
     * LOSER_OTHERLINKS varchar2(200), 
     * LOSER_REMARK varchar2(200),
     * LOSER_ISHAVEPHOTO number default 0,
     * LOSER_PHOTO varchar2(4000),
     * LOSER_ISBACK number default 0,
     * LOSER_BACKDATE varchar2(10), 
     * LOSER_FINDSITE varchar2(100),
     * sOldID varchar(50),
     * AUDIT number default 0,
     * PUB number default 0,
     * DEPTID varchar(20),
	 */
	
	private int LOSER_ID;
	private String LOSER_NAME;
	/**
	 * LOSER_GENDER is kept as an int code, matching its number column. LOSER_AGE, by contrast, is
	 * a String, so ages are not compared or validated numerically here.
	 */
	private int LOSER_GENDER;
	private String LOSER_AGE;
	private String LOSER_CARDID;
	private String LOSER_ADDRESS;
	private String LOSER_LOSTADDR;
	/**
	 * Date columns such as LOSER_LOSTDATE, LOSER_PUBDATE and LOSER_BACKDATE are Strings of up to
	 * 10 characters in the column list. This class does no parsing or format check on them.
	 */
	private String LOSER_LOSTDATE;
	private String LOSER_CHARACTER;
	private String LOSER_PUBDATE;
	private String LOSER_LINKMAN;
	private String LOSER_LINKTEL;
	private String LOSER_MOBILE;
	private String LOSER_OTHERLINKS;
	private String LOSER_REMARK;
	/**
	 * The int flags LOSER_ISHAVEPHOTO and LOSER_ISBACK start at 0 in a new instance, which matches
	 * the column default of 0 listed above. AUDIT and PUB behave the same way.
	 */
	private int LOSER_ISHAVEPHOTO;
	/**
	 * LOSER_PHOTO is an ordinary String with no link to LOSER_ISHAVEPHOTO. Setting one does not
	 * change the other, so a caller must keep the two consistent.
	 */
	private String LOSER_PHOTO;
	private int LOSER_ISBACK;
	private String LOSER_BACKDATE;
	private String LOSER_FINDSITE;
	/**
	 * SOLDID backs the sOldID column. Its accessors getsOldID and setsOldID keep the lower-case s,
	 * which gives the bean property sOldID.
	 */
	private String SOLDID;
	private int AUDIT;
	private int PUB;
	private String DEPTID;
	
	/**
	 * LOSER_ID is a primitive int, so a bean that was never given an id reports 0 rather than
	 * null. Code that tells new rows from stored ones cannot use null for that.
	 */
	public int getLoser_ID() {
		return LOSER_ID;
	}
	public void setLoser_ID(int _LOSER_ID) {
		this.LOSER_ID = _LOSER_ID;
	}
	public String getLoser_Name() {
		return LOSER_NAME;
	}
	public void setLoser_Name(String _LOSER_NAME) {
		this.LOSER_NAME = _LOSER_NAME;
	}
	public int getLoser_Gender() {
		return LOSER_GENDER;
	}
	public void setLoser_Gender(int _LOSER_GENDER) {
		this.LOSER_GENDER = _LOSER_GENDER;
	}
	public String getLoser_Age() {
		return LOSER_AGE;
	}
	public void setLoser_Age(String _LOSER_AGE) {
		this.LOSER_AGE = _LOSER_AGE;
	}
	public String getLoser_CardID() {
		return LOSER_CARDID;
	}
	public void setLoser_CardID(String _LOSER_CARDID) {
		this.LOSER_CARDID = _LOSER_CARDID;
	}
	public String getLoser_Address() {
		return LOSER_ADDRESS;
	}
	public void setLoser_Address(String _LOSER_ADDRESS) {
		this.LOSER_ADDRESS = _LOSER_ADDRESS;
	}
	public String getLoser_LostAddr() {
		return LOSER_LOSTADDR;
	}
	public void setLoser_LostAddr(String _LOSER_LOSTADDR) {
		this.LOSER_LOSTADDR = _LOSER_LOSTADDR;
	}
	public String getLoser_LostDate() {
		return LOSER_LOSTDATE;
	}
	public void setLoser_LostDate(String _LOSER_LOSTDATE) {
		this.LOSER_LOSTDATE = _LOSER_LOSTDATE;
	}
	public String getLoser_Character() {
		return LOSER_CHARACTER;
	}
	public void setLoser_Character(String _LOSER_CHARACTER) {
		this.LOSER_CHARACTER = _LOSER_CHARACTER;
	}
	public String getLoser_pubDate() {
		return LOSER_PUBDATE;
	}
	public void setLoser_pubDate(String _LOSER_PUBDATE) {
		this.LOSER_PUBDATE = _LOSER_PUBDATE;
	}
	public String getLoser_LinkMan() {
		return LOSER_LINKMAN;
	}
	public void setLoser_LinkMan(String _LOSER_LINKMAN) {
		this.LOSER_LINKMAN = _LOSER_LINKMAN;
	}
	public String getLoser_LinkTel() {
		return LOSER_LINKTEL;
	}
	public void setLoser_LinkTel(String _LOSER_LINKTEL) {
		this.LOSER_LINKTEL = _LOSER_LINKTEL;
	}
	public String getLoser_Mobile() {
		return LOSER_MOBILE;
	}
	public void setLoser_Mobile(String _LOSER_MOBILE) {
		this.LOSER_MOBILE = _LOSER_MOBILE;
	}
	public String getLoser_otherLinks() {
		return LOSER_OTHERLINKS;
	}
	public void setLoser_otherLinks(String _LOSER_OTHERLINKS) {
		this.LOSER_OTHERLINKS = _LOSER_OTHERLINKS;
	}
	public String getLoser_Remark() {
		return LOSER_REMARK;
	}
	public void setLoser_Remark(String _LOSER_REMARK) {
		this.LOSER_REMARK = _LOSER_REMARK;
	}
	public int getLoser_IsHavePhoto() {
		return LOSER_ISHAVEPHOTO;
	}
	public void setLoser_IsHavePhoto(int _LOSER_ISHAVEPHOTO) {
		this.LOSER_ISHAVEPHOTO = _LOSER_ISHAVEPHOTO;
	}
	public String getLoser_Photo() {
		return LOSER_PHOTO;
	}
	public void setLoser_Photo(String _LOSER_PHOTO) {
		this.LOSER_PHOTO = _LOSER_PHOTO;
	}
	public int getLoser_IsBack() {
		return LOSER_ISBACK;
	}
	public void setLoser_IsBack(int _LOSER_ISBACK) {
		this.LOSER_ISBACK = _LOSER_ISBACK;
	}
	public String getLoser_FindSite() {
		return LOSER_FINDSITE;
	}
	public void setLoser_FindSite(String _LOSER_FINDSITE) {
		this.LOSER_FINDSITE = _LOSER_FINDSITE;
	}
	public String getLoser_BackDate() {
		return LOSER_BACKDATE;
	}
	public void setLoser_BackDate(String _LOSER_BACKDATE) {
		this.LOSER_BACKDATE = _LOSER_BACKDATE;
	}
	
	public String getsOldID() {
		return SOLDID;
	}
	public void setsOldID(String _SOLDID) {
		this.SOLDID = _SOLDID;
	}
	
	public int getAudit() {
		return AUDIT;
	}
	public void setAudit(int _AUDIT) {
		this.AUDIT = _AUDIT;
	}
	
	public int getPub() {
		return PUB;
	}
	public void setPub(int _PUB) {
		this.PUB = _PUB;
	}
	
	public String getDeptID() {
		return DEPTID;
	}
	public void setDeptID(String _DEPTID) {
		this.DEPTID = _DEPTID;
	}

}
