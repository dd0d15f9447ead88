/*
 * Carries one record as a mutable bean with no behaviour of its own. Each private field has a
 * getter and setter that read or overwrite it directly, with no validation, trimming or
 * conversion. Every field except WPSL is a String, so date- and time-like fields such as
 * CREATEDTIME, LASTUPDATEDTIME and ZJRQ hold text exactly as supplied and are never parsed here.
 * Code that fills or reads the record by bean properties sees names taken from the accessor
 * methods, not from the fields, which matters for ISDEL.
 */
package com.Elsavan.nnmobilepolice.model;

@SuppressWarnings("serial")
public class YB_ASJ_WP {

	/**
	 * No constructor or initializer assigns the String fields, so each stays null until its setter
	 * runs, and callers must handle null for any value that was never supplied.
	 */
	private String SYSTEMID;
	private String WPBH;
	private String WPMC;
	private String WPXZ;
	private String WPZT;
	private String WPLB;
	private String WPTZ;
	private String WPYS;
	private String WPCD;
	private String WPCP;
	private String WPXH;
	private String WPSY;
	private String WPZD;
	private String WPGG;
	private String CPYS;
	private String WPCS;

	/**
	 * WPSL is the only primitive field, so it starts at 0 rather than null, and a record whose
	 * WPSL was never set looks the same as one where it was set to 0.
	 */
	private int WPSL;
	private String JLDW;
	private String BGRY;
	private String BGBH;
	private String WPCL;
	private String BZ;

	/**
	 * The fields from here down are set the same way as those above, each only through its own
	 * setter, and none is derived from or checked against another.
	 */
	private String LRSJ;
	private String LRR;
	private String DEPARTMENTCODE;
	private String CREATOR;
	private String CREATEDTIME;
	private String SECURITYGRADE;
	private String RESERVATION01;
	private String RESERVATION02;
	private String RESERVATION03;
	private String RESERVATION05;
	private String LASTUPDATEDTIME;
	private String REFRESHTIME;
	private String DELETEFLAG;
	private String TZMS;
	private String ZJRQ;
	private String ZJDW;
	private String SWITCH;
	private String ISDEL;

	/**
	 * Under the standard bean naming rule, a name whose first two letters are capitals keeps its
	 * case, so this pair is exposed as the property SYSTEMID; the other all-capital accessors
	 * behave the same way.
	 */
	public String getSYSTEMID() {
		return SYSTEMID;
	}

	public void setSYSTEMID(String sYSTEMID) {
		SYSTEMID = sYSTEMID;
	}

	public String getWPBH() {
		return WPBH;
	}

	public void setWPBH(String wPBH) {
		WPBH = wPBH;
	}

	public String getWPMC() {
		return WPMC;
	}

	public void setWPMC(String wPMC) {
		WPMC = wPMC;
	}

	public String getWPXZ() {
		return WPXZ;
	}

	public void setWPXZ(String wPXZ) {
		WPXZ = wPXZ;
	}

	public String getWPZT() {
		return WPZT;
	}

	public void setWPZT(String wPZT) {
		WPZT = wPZT;
	}

	public String getWPLB() {
		return WPLB;
	}

	public void setWPLB(String wPLB) {
		WPLB = wPLB;
	}

	public String getWPTZ() {
		return WPTZ;
	}

	public void setWPTZ(String wPTZ) {
		WPTZ = wPTZ;
	}

	public String getWPYS() {
		return WPYS;
	}

	public void setWPYS(String wPYS) {
		WPYS = wPYS;
	}

	public String getWPCD() {
		return WPCD;
	}

	public void setWPCD(String wPCD) {
		WPCD = wPCD;
	}

	public String getWPCP() {
		return WPCP;
	}

	public void setWPCP(String wPCP) {
		WPCP = wPCP;
	}

	public String getWPXH() {
		return WPXH;
	}

	public void setWPXH(String wPXH) {
		WPXH = wPXH;
	}

	public String getWPSY() {
		return WPSY;
	}

	public void setWPSY(String wPSY) {
		WPSY = wPSY;
	}

	public String getWPZD() {
		return WPZD;
	}

	public void setWPZD(String wPZD) {
		WPZD = wPZD;
	}

	public String getWPGG() {
		return WPGG;
	}

	public void setWPGG(String wPGG) {
		WPGG = wPGG;
	}

	public String getCPYS() {
		return CPYS;
	}

	public void setCPYS(String cPYS) {
		CPYS = cPYS;
	}

	public String getWPCS() {
		return WPCS;
	}

	public void setWPCS(String wPCS) {
		WPCS = wPCS;
	}

	/**
	 * Takes and returns a primitive int, so a null from a data source cannot be stored here, and
	 * mapping code has to supply a number first or unboxing will throw.
	 */
	public int getWPSL() {
		return WPSL;
	}

	public void setWPSL(int wPSL) {
		WPSL = wPSL;
	}

	public String getJLDW() {
		return JLDW;
	}

	public void setJLDW(String jLDW) {
		JLDW = jLDW;
	}

	public String getBGRY() {
		return BGRY;
	}

	public void setBGRY(String bGRY) {
		BGRY = bGRY;
	}

	public String getBGBH() {
		return BGBH;
	}

	public void setBGBH(String bGBH) {
		BGBH = bGBH;
	}

	public String getWPCL() {
		return WPCL;
	}

	public void setWPCL(String wPCL) {
		WPCL = wPCL;
	}

	public String getBZ() {
		return BZ;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

	public String getLRSJ() {
		return LRSJ;
	}

	public void setLRSJ(String lRSJ) {
		LRSJ = lRSJ;
	}

	public String getLRR() {
		return LRR;
	}

	public void setLRR(String lRR) {
		LRR = lRR;
	}

	public String getDEPARTMENTCODE() {
		return DEPARTMENTCODE;
	}

	public void setDEPARTMENTCODE(String dEPARTMENTCODE) {
		DEPARTMENTCODE = dEPARTMENTCODE;
	}

	public String getCREATOR() {
		return CREATOR;
	}

	public void setCREATOR(String cREATOR) {
		CREATOR = cREATOR;
	}

	public String getCREATEDTIME() {
		return CREATEDTIME;
	}

	public void setCREATEDTIME(String cREATEDTIME) {
		CREATEDTIME = cREATEDTIME;
	}

	public String getSECURITYGRADE() {
		return SECURITYGRADE;
	}

	public void setSECURITYGRADE(String sECURITYGRADE) {
		SECURITYGRADE = sECURITYGRADE;
	}

	/**
	 * The reservation accessors follow the same capital-letter rule, so their property names keep
	 * full upper case and the digits, e.g. RESERVATION05.
	 */
	public String getRESERVATION01() {
		return RESERVATION01;
	}

	public void setRESERVATION01(String rESERVATION01) {
		RESERVATION01 = rESERVATION01;
	}

	public String getRESERVATION02() {
		return RESERVATION02;
	}

	public void setRESERVATION02(String rESERVATION02) {
		RESERVATION02 = rESERVATION02;
	}

	public String getRESERVATION03() {
		return RESERVATION03;
	}

	public void setRESERVATION03(String rESERVATION03) {
		RESERVATION03 = rESERVATION03;
	}

	public String getRESERVATION05() {
		return RESERVATION05;
	}

	public void setRESERVATION05(String rESERVATION05) {
		RESERVATION05 = rESERVATION05;
	}

	public String getLASTUPDATEDTIME() {
		return LASTUPDATEDTIME;
	}

	public void setLASTUPDATEDTIME(String lASTUPDATEDTIME) {
		LASTUPDATEDTIME = lASTUPDATEDTIME;
	}

	public String getREFRESHTIME() {
		return REFRESHTIME;
	}

	public void setREFRESHTIME(String rEFRESHTIME) {
		REFRESHTIME = rEFRESHTIME;
	}

	public String getDELETEFLAG() {
		return DELETEFLAG;
	}

	public void setDELETEFLAG(String dELETEFLAG) {
		DELETEFLAG = dELETEFLAG;
	}

	public String getTZMS() {
		return TZMS;
	}

	public void setTZMS(String tZMS) {
		TZMS = tZMS;
	}

	public String getZJRQ() {
		return ZJRQ;
	}

	public void setZJRQ(String zJRQ) {
		ZJRQ = zJRQ;
	}

	public String getZJDW() {
		return ZJDW;
	}

	public void setZJDW(String zJDW) {
		ZJDW = zJDW;
	}

	/**
	 * SWITCH and DELETEFLAG are plain text like the rest, and no accessor here interprets their
	 * values or ties them to ISDEL.
	 */
	public String getSWITCH() {
		return SWITCH;
	}

	public void setSWITCH(String sWITCH) {
		SWITCH = sWITCH;
	}

	/**
	 * These accessors break the all-capital pattern, so bean introspection names this property
	 * isDel rather than ISDEL, and anything mapping by property name must use isDel.
	 */
	public String getIsDel() {
		return ISDEL;
	}

	public void setIsDel(String _ISDEL) {
		// 是否删除
		this.ISDEL = _ISDEL;
	}

}
