/*
 * Holds one flat record of 97 text fields and no other logic: each value is a String, written by a
 * setter and read back by a getter that only assign or return the field. No method looks at any
 * other field, so setters may be called in any order and for any subset. Nothing checks, trims or
 * converts input, so an empty string, null or malformed text comes back unchanged. The instance
 * fields are the only state, and none is volatile or guarded, so an instance written on one thread
 * and read on another needs outside synchronization.
 */
package com.Elsavan.nnmobilepolice.model;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until it is
 * set, and a reader must allow for null from any getter. The class does not implement
 * Serializable, so writing an instance with ObjectOutputStream throws NotSerializableException.
 */
public class GetHYCXListModel {

	/**
	 * Every field is a plain String, even those whose existing comments describe dates, counts or
	 * floors, such as KYRQ and LCZS. The text is kept exactly as given, so its format depends on
	 * whoever sets it. Comparing or sorting these values compares text, so "10" sorts before "9".
	 */
	private String DWRID;
	private String HYLB;
	private String SFZDKQPJBH;
	private String SMYPJBH;
	private String SPJKTS;
	private String ZJZH;
	private String DOCUMENTRID;
	private String ZJBH;
	private String LYXTBH;
	private String QYZCMC;
	private String QYSJYYMC; // 企业实际营业（经营）名称
	private String KYRQ; // 开业日期
	private String REMARK; // 备注
	private String XZQH; // 行政区划
	private String XZQHMC; // 行政区划名称
	private String JYDZ;
	private String ZGDW;
	private String SQRQ;
	private String FDDBR;
	private String FDDBRDH;
	private String FDDBRZJLX;
	private String FDDBRZJHM;
	private String DLRXM;
	private String DLRZJHM;
	private String QYXZ;
	private String JYZK;
	private String JLXC;
	private String LXDH;
	private String XJ;
	private String JYMJ;
	private String JYFJS;
	private String DTMJ;
	private String JYCWS;
	private String SSFXJBM;
	private String SSFXJMC;
	private String SSPCSBM;
	private String SSPCSMC;
	private String SSJWSBM;
	private String SSJWSMC;
	private String ZRMJJH;
	private String ZRMJXM;
	private String BAZZFZR;
	private String BAZZLXDH;
	private String DLRLXDH;
	private String HLWFJS;
	private String CYRS;
	private String SPCCQK;
	private String BXJS;
	private String LXXTQK;
	private String HLWBXS;
	private String MJSHR;
	private String MJSHRJH;
	private String DDSHR;
	private String DDSHRJH;
	private String ZDSHR;
	private String ZDSHRJH;
	private String QFR;
	private String QFRJH;
	private String SQSLRQ;
	private String BJQFRQ;
	private String NSSJD;
	private String HASFJXX;
	private String OPERATORID;
	private String OPERATOR;
	private String OPERATORIP;
	private String SFDY;
	private String FZJG;
	private String SSSQ;
	private String MLPH;
	private String QYFZR;
	private String QYFZRDH;
	private String QYFZRZJHM;
	private String XFXKZH; // 消防许可证号
	private String JYXKZH; // 经营许可证号
	private String WLGZPJH;
	private String ZJTH; // 证件退回
	/**
	 * This field and the other lowercase fields (ryzpfj, jzzfj, wfzzmfj) have accessors that
	 * capitalize only the first letter. So getZjsmsc maps back to the JavaBeans property "zjsmsc",
	 * the same as the field name.
	 */
	private String zjsmsc; // 证件扫描上传
	private String JYFW;// 经营范围
	private String LCZS;// 楼层总数
	private String SYLC;// 使用楼层

	private String AQTDS;// 安全通道数
	private String MHQS;
	private String JZJG;// 建筑结构
	/**
	 * The field cannot be named switch because that is a Java keyword; the capital S avoids the
	 * clash, and the setter's parameter is called switch1 for the same reason.
	 */
	private String Switch;
	/**
	 * Under JavaBeans naming, getStLC gives the property "stLC", because decapitalizing lowers the
	 * first letter when the second is lowercase. The field itself is "StLC", so a mapper that
	 * reads fields and one that reads accessors see different names. The same holds for EdLC,
	 * OrgNum and ReturnZt.
	 */
	private String StLC;
	private String EdLC;
	private String XFSS;// 消防设施
	private String FRJQYZRR;
	private String FRJBAZRR;
	private String ryzpfj;// 人员照片
	private String jzzfj;
	private String wfzzmfj;
	private String YZCS;
	private String OrgNum;
	private String GWTAJM;
	private String SCJSTCQ;

	private String ReturnZt; // 返回状态值

	/**
	 * All-caps names keep their case as bean properties: decapitalizing "DWRID" leaves it
	 * unchanged because its first two letters are both uppercase. For fields like this one, the
	 * property name and the field name therefore agree.
	 */
	public String getDWRID() {
		return DWRID;
	}

	/**
	 * Setters store the given reference with no copy, check or trim. Because String is immutable,
	 * sharing the reference cannot let the caller change the stored value later.
	 */
	public void setDWRID(String dWRID) {
		DWRID = dWRID;
	}

	public String getHYLB() {
		return HYLB;
	}

	public void setHYLB(String hYLB) {
		HYLB = hYLB;
	}

	/**
	 * Accessors are not declared in the same order as the fields; Java gives neither order any
	 * meaning, and reflection does not promise to return methods in source order.
	 */
	public String getJYFW() {
		return JYFW;
	}

	public void setJYFW(String jYFW) {
		JYFW = jYFW;
	}

	public String getDOCUMENTRID() {
		return DOCUMENTRID;
	}

	public void setDOCUMENTRID(String dOCUMENTRID) {
		DOCUMENTRID = dOCUMENTRID;
	}

	public String getZJZH() {
		return ZJZH;
	}

	public void setZJZH(String zJZH) {
		ZJZH = zJZH;
	}

	public String getZJBH() {
		return ZJBH;
	}

	public void setZJBH(String zJBH) {
		ZJBH = zJBH;
	}

	public String getLYXTBH() {
		return LYXTBH;
	}

	public void setLYXTBH(String lYXTBH) {
		LYXTBH = lYXTBH;
	}

	public String getQYZCMC() {
		return QYZCMC;
	}

	public void setQYZCMC(String qYZCMC) {
		QYZCMC = qYZCMC;
	}

	public String getQYSJYYMC() {
		return QYSJYYMC;
	}

	public void setQYSJYYMC(String qYSJYYMC) {
		QYSJYYMC = qYSJYYMC;
	}

	public String getKYRQ() {
		return KYRQ;
	}

	public void setKYRQ(String kYRQ) {
		KYRQ = kYRQ;
	}

	public String getXZQH() {
		return XZQH;
	}

	public void setXZQH(String xZQH) {
		XZQH = xZQH;
	}

	public String getJYDZ() {
		return JYDZ;
	}

	public void setJYDZ(String jYDZ) {
		JYDZ = jYDZ;
	}

	public String getZGDW() {
		return ZGDW;
	}

	public void setZGDW(String zGDW) {
		ZGDW = zGDW;
	}

	public String getSQRQ() {
		return SQRQ;
	}

	public void setSQRQ(String sQRQ) {
		SQRQ = sQRQ;
	}

	public String getFDDBR() {
		return FDDBR;
	}

	public void setFDDBR(String fDDBR) {
		FDDBR = fDDBR;
	}

	public String getFDDBRDH() {
		return FDDBRDH;
	}

	public void setFDDBRDH(String fDDBRDH) {
		FDDBRDH = fDDBRDH;
	}

	public String getFDDBRZJLX() {
		return FDDBRZJLX;
	}

	public void setFDDBRZJLX(String fDDBRZJLX) {
		FDDBRZJLX = fDDBRZJLX;
	}

	public String getFDDBRZJHM() {
		return FDDBRZJHM;
	}

	public void setFDDBRZJHM(String fDDBRZJHM) {
		FDDBRZJHM = fDDBRZJHM;
	}

	public String getDLRXM() {
		return DLRXM;
	}

	public void setDLRXM(String dLRXM) {
		DLRXM = dLRXM;
	}

	public String getDLRZJHM() {
		return DLRZJHM;
	}

	public void setDLRZJHM(String dLRZJHM) {
		DLRZJHM = dLRZJHM;
	}

	public String getQYXZ() {
		return QYXZ;
	}

	public void setQYXZ(String qYXZ) {
		QYXZ = qYXZ;
	}

	public String getJYZK() {
		return JYZK;
	}

	public void setJYZK(String jYZK) {
		JYZK = jYZK;
	}

	public String getJLXC() {
		return JLXC;
	}

	public void setJLXC(String jLXC) {
		JLXC = jLXC;
	}

	public String getLXDH() {
		return LXDH;
	}

	public void setLXDH(String lXDH) {
		LXDH = lXDH;
	}

	public String getXJ() {
		return XJ;
	}

	public void setXJ(String xJ) {
		XJ = xJ;
	}

	public String getJYMJ() {
		return JYMJ;
	}

	public void setJYMJ(String jYMJ) {
		JYMJ = jYMJ;
	}

	public String getJYFJS() {
		return JYFJS;
	}

	public void setJYFJS(String jYFJS) {
		JYFJS = jYFJS;
	}

	public String getJYCWS() {
		return JYCWS;
	}

	public void setJYCWS(String jYCWS) {
		JYCWS = jYCWS;
	}

	public String getSSFXJBM() {
		return SSFXJBM;
	}

	public void setSSFXJBM(String sSFXJBM) {
		SSFXJBM = sSFXJBM;
	}

	public String getSSFXJMC() {
		return SSFXJMC;
	}

	public void setSSFXJMC(String sSFXJMC) {
		SSFXJMC = sSFXJMC;
	}

	public String getSSPCSBM() {
		return SSPCSBM;
	}

	public void setSSPCSBM(String sSPCSBM) {
		SSPCSBM = sSPCSBM;
	}

	public String getSSPCSMC() {
		return SSPCSMC;
	}

	public void setSSPCSMC(String sSPCSMC) {
		SSPCSMC = sSPCSMC;
	}

	public String getSSJWSBM() {
		return SSJWSBM;
	}

	public void setSSJWSBM(String sSJWSBM) {
		SSJWSBM = sSJWSBM;
	}

	public String getSSJWSMC() {
		return SSJWSMC;
	}

	public void setSSJWSMC(String sSJWSMC) {
		SSJWSMC = sSJWSMC;
	}

	public String getZRMJJH() {
		return ZRMJJH;
	}

	public void setZRMJJH(String zRMJJH) {
		ZRMJJH = zRMJJH;
	}

	public String getZRMJXM() {
		return ZRMJXM;
	}

	public void setZRMJXM(String zRMJXM) {
		ZRMJXM = zRMJXM;
	}

	public String getBAZZFZR() {
		return BAZZFZR;
	}

	public void setBAZZFZR(String bAZZFZR) {
		BAZZFZR = bAZZFZR;
	}

	public String getBAZZLXDH() {
		return BAZZLXDH;
	}

	public void setBAZZLXDH(String bAZZLXDH) {
		BAZZLXDH = bAZZLXDH;
	}

	public String getSSSQ() {
		return SSSQ;
	}

	public void setSSSQ(String sSSQ) {
		SSSQ = sSSQ;
	}

	public String getDLRLXDH() {
		return DLRLXDH;
	}

	public void setDLRLXDH(String dLRLXDH) {
		DLRLXDH = dLRLXDH;
	}

	public String getHLWFJS() {
		return HLWFJS;
	}

	public void setHLWFJS(String hLWFJS) {
		HLWFJS = hLWFJS;
	}

	public String getCYRS() {
		return CYRS;
	}

	public void setCYRS(String cYRS) {
		CYRS = cYRS;
	}

	public String getSPCCQK() {
		return SPCCQK;
	}

	public void setSPCCQK(String sPCCQK) {
		SPCCQK = sPCCQK;
	}

	public String getBXJS() {
		return BXJS;
	}

	public void setBXJS(String bXJS) {
		BXJS = bXJS;
	}

	public String getDTMJ() {
		return DTMJ;
	}

	public void setDTMJ(String dTMJ) {
		DTMJ = dTMJ;
	}

	public String getLXXTQK() {
		return LXXTQK;
	}

	public void setLXXTQK(String lXXTQK) {
		LXXTQK = lXXTQK;
	}

	public String getHLWBXS() {
		return HLWBXS;
	}

	public void setHLWBXS(String hLWBXS) {
		HLWBXS = hLWBXS;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getMJSHR() {
		return MJSHR;
	}

	public void setMJSHR(String mJSHR) {
		MJSHR = mJSHR;
	}

	public String getMJSHRJH() {
		return MJSHRJH;
	}

	public void setMJSHRJH(String mJSHRJH) {
		MJSHRJH = mJSHRJH;
	}

	public String getDDSHR() {
		return DDSHR;
	}

	public void setDDSHR(String dDSHR) {
		DDSHR = dDSHR;
	}

	public String getDDSHRJH() {
		return DDSHRJH;
	}

	public void setDDSHRJH(String dDSHRJH) {
		DDSHRJH = dDSHRJH;
	}

	public String getZDSHR() {
		return ZDSHR;
	}

	public void setZDSHR(String zDSHR) {
		ZDSHR = zDSHR;
	}

	public String getZDSHRJH() {
		return ZDSHRJH;
	}

	public void setZDSHRJH(String zDSHRJH) {
		ZDSHRJH = zDSHRJH;
	}

	public String getQFR() {
		return QFR;
	}

	public void setQFR(String qFR) {
		QFR = qFR;
	}

	public String getQFRJH() {
		return QFRJH;
	}

	public void setQFRJH(String qFRJH) {
		QFRJH = qFRJH;
	}

	public String getSQSLRQ() {
		return SQSLRQ;
	}

	public void setSQSLRQ(String sQSLRQ) {
		SQSLRQ = sQSLRQ;
	}

	public String getBJQFRQ() {
		return BJQFRQ;
	}

	public void setBJQFRQ(String bJQFRQ) {
		BJQFRQ = bJQFRQ;
	}

	public String getNSSJD() {
		return NSSJD;
	}

	public void setNSSJD(String nSSJD) {
		NSSJD = nSSJD;
	}

	public String getHASFJXX() {
		return HASFJXX;
	}

	public void setHASFJXX(String hASFJXX) {
		HASFJXX = hASFJXX;
	}

	public String getOPERATORID() {
		return OPERATORID;
	}

	public void setOPERATORID(String oPERATORID) {
		OPERATORID = oPERATORID;
	}

	public String getOPERATOR() {
		return OPERATOR;
	}

	public void setOPERATOR(String oPERATOR) {
		OPERATOR = oPERATOR;
	}

	public String getOPERATORIP() {
		return OPERATORIP;
	}

	public void setOPERATORIP(String oPERATORIP) {
		OPERATORIP = oPERATORIP;
	}

	public String getXFXKZH() {
		return XFXKZH;
	}

	public void setXFXKZH(String xFXKZH) {
		XFXKZH = xFXKZH;
	}

	public String getJYXKZH() {
		return JYXKZH;
	}

	public void setJYXKZH(String jYXKZH) {
		JYXKZH = jYXKZH;
	}

	public String getSFZDKQPJBH() {
		return SFZDKQPJBH;
	}

	public void setSFZDKQPJBH(String sFZDKQPJBH) {
		SFZDKQPJBH = sFZDKQPJBH;
	}

	public String getSMYPJBH() {
		return SMYPJBH;
	}

	public void setSMYPJBH(String sMYPJBH) {
		SMYPJBH = sMYPJBH;
	}

	public String getXZQHMC() {
		return XZQHMC;
	}

	public void setXZQHMC(String xZQHMC) {
		XZQHMC = xZQHMC;
	}

	public String getSPJKTS() {
		return SPJKTS;
	}

	public void setSPJKTS(String sPJKTS) {
		SPJKTS = sPJKTS;
	}

	public String getZJTH() {
		return ZJTH;
	}

	public void setZJTH(String zJTH) {
		ZJTH = zJTH;
	}

	public String getWLGZPJH() {
		return WLGZPJH;
	}

	public void setWLGZPJH(String wLGZPJH) {
		WLGZPJH = wLGZPJH;
	}

	public String getQYFZR() {
		return QYFZR;
	}

	public void setQYFZR(String qYFZR) {
		QYFZR = qYFZR;
	}

	public String getQYFZRDH() {
		return QYFZRDH;
	}

	public void setQYFZRDH(String qYFZRDH) {
		QYFZRDH = qYFZRDH;
	}

	public String getQYFZRZJHM() {
		return QYFZRZJHM;
	}

	public void setQYFZRZJHM(String qYFZRZJHM) {
		QYFZRZJHM = qYFZRZJHM;
	}

	public String getSFDY() {
		return SFDY;
	}

	public void setSFDY(String sFDY) {
		SFDY = sFDY;
	}

	public String getFZJG() {
		return FZJG;
	}

	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}

	public String getZjsmsc() {
		return zjsmsc;
	}

	/**
	 * The parameter has the same name as the field, so this. is required. Without it the
	 * assignment would write the parameter to itself and leave the field null. The other setters
	 * avoid the clash by lowering the first letter of the parameter name.
	 */
	public void setZjsmsc(String zjsmsc) {
		this.zjsmsc = zjsmsc;
	}

	public String getLCZS() {
		return LCZS;
	}

	public void setLCZS(String lCZS) {
		LCZS = lCZS;
	}

	public String getSYLC() {
		return SYLC;
	}

	public void setSYLC(String sYLC) {
		SYLC = sYLC;
	}

	public String getAQTDS() {
		return AQTDS;
	}

	public void setAQTDS(String aQTDS) {
		AQTDS = aQTDS;
	}

	public String getMHQS() {
		return MHQS;
	}

	public void setMHQS(String mHQS) {
		MHQS = mHQS;
	}

	public String getJZJG() {
		return JZJG;
	}

	public void setJZJG(String jZJG) {
		JZJG = jZJG;
	}

	public String getSwitch() {
		return Switch;
	}

	/**
	 * The keyword stays out of the signature because the parameter is named switch1. The property
	 * that bean naming derives from the method name is still "switch".
	 */
	public void setSwitch(String switch1) {
		Switch = switch1;
	}

	public String getStLC() {
		return StLC;
	}

	public void setStLC(String stLC) {
		StLC = stLC;
	}

	public String getEdLC() {
		return EdLC;
	}

	public void setEdLC(String edLC) {
		EdLC = edLC;
	}

	public String getXFSS() {
		return XFSS;
	}

	public void setXFSS(String xFSS) {
		XFSS = xFSS;
	}

	public String getMLPH() {
		return MLPH;
	}

	public void setMLPH(String mLPH) {
		MLPH = mLPH;
	}

	public String getFRJQYZRR() {
		return FRJQYZRR;
	}

	public void setFRJQYZRR(String fRJQYZRR) {
		FRJQYZRR = fRJQYZRR;
	}

	public String getFRJBAZRR() {
		return FRJBAZRR;
	}

	public void setFRJBAZRR(String fRJBAZRR) {
		FRJBAZRR = fRJBAZRR;
	}

	public String getRyzpfj() {
		return ryzpfj;
	}

	public void setRyzpfj(String ryzpfj) {
		this.ryzpfj = ryzpfj;
	}

	public String getJzzfj() {
		return jzzfj;
	}

	public void setJzzfj(String jzzfj) {
		this.jzzfj = jzzfj;
	}

	public String getWfzzmfj() {
		return wfzzmfj;
	}

	public void setWfzzmfj(String wfzzmfj) {
		this.wfzzmfj = wfzzmfj;
	}

	public String getYZCS() {
		return YZCS;
	}

	public void setYZCS(String yZCS) {
		YZCS = yZCS;
	}

	public String getOrgNum() {
		return OrgNum;
	}

	public void setOrgNum(String orgNum) {
		OrgNum = orgNum;
	}

	public String getGWTAJM() {
		return GWTAJM;
	}

	public void setGWTAJM(String gWTAJM) {
		GWTAJM = gWTAJM;
	}

	public String getSCJSTCQ() {
		return SCJSTCQ;
	}

	public void setSCJSTCQ(String sCJSTCQ) {
		SCJSTCQ = sCJSTCQ;
	}

	/**
	 * Nothing here derives this value from the other fields; it holds only what a caller last
	 * passed to setReturnZt, or null.
	 */
	public String getReturnZt() {
		return ReturnZt;
	}

	public void setReturnZt(String returnZt) {
		ReturnZt = returnZt;
	}

}
