/*
 * Holds one record of nineteen String values as a plain, serializable bean. Each private field is
 * read and written only through its own get/set pair, with no validation, conversion or
 * cross-field logic, so whatever a caller sets is returned unchanged. Every field starts as null,
 * and nothing in the class checks that a record is complete.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping a field changes that value, and streams written with the old shape then
 * fail to deserialize into the new one.
 */
public class JtwfcxModel implements Serializable {
    private String XH;
    private String CJJG;
    private String HPZL;
    /**
     * HPZL_ZW is a separate field from HPZL, and the same holds for WFXW_zw and JDSLX_zw. Setting
     * one member of such a pair leaves the other untouched, so both must be filled if both are
     * read.
     */
    private String HPZL_ZW;
    private String HPHM;
    private String JDCSYR;
    private String XXDZ;
    private String WFSJ;
    private String WFDDBH;
    private String WFDD;
    private String WFXW;
    private String WFXW_zw;
    private String JDSBH;
    private String JDSLX;
    private String JDSLX_zw;
    private String INPUTTIME;
    /**
     * ISDEL and SWITCH are Strings, not booleans: any text, including null, is accepted and
     * returned as is.
     */
    private String ISDEL;
    private String SWITCH;
    private String SFZMHM;

    public String getXH() {
        return XH;
    }
    public void setXH(String xH) {
        this.XH = xH;
    }
    public String getCJJG() {
        return CJJG;
    }
    public void setCJJG(String cJJG) {
        this.CJJG = cJJG;
    }
    public String getHPZL() {
        return HPZL;
    }
    public void setHPZL(String hPZL) {
        this.HPZL = hPZL;
    }
    public String getHPZL_ZW() {
        return HPZL_ZW;
    }
    public void setHPZL_ZW(String hPZL_ZW) {
        this.HPZL_ZW = hPZL_ZW;
    }
    public String getHPHM() {
        return HPHM;
    }
    public void setHPHM(String hPHM) {
        this.HPHM = hPHM;
    }
    public String getJDCSYR() {
        return JDCSYR;
    }
    public void setJDCSYR(String jDCSYR) {
        this.JDCSYR = jDCSYR;
    }
    public String getXXDZ() {
        return XXDZ;
    }
    public void setXXDZ(String xXDZ) {
        this.XXDZ = xXDZ;
    }
    public String getWFSJ() {
        return WFSJ;
    }
    public void setWFSJ(String wFSJ) {
        this.WFSJ = wFSJ;
    }
    public String getWFDDBH() {
        return WFDDBH;
    }
    public void setWFDDBH(String wFDDBH) {
        this.WFDDBH = wFDDBH;
    }
    public String getWFDD() {
        return WFDD;
    }
    public void setWFDD(String wFDD) {
        this.WFDD = wFDD;
    }
    public String getWFXW() {
        return WFXW;
    }
    public void setWFXW(String wFXW) {
        this.WFXW = wFXW;
    }
    public String getWFXW_zw() {
        return WFXW_zw;
    }
    public void setWFXW_zw(String wFXW_zw) {
        this.WFXW_zw = wFXW_zw;
    }
    public String getJDSBH() {
        return JDSBH;
    }
    public void setJDSBH(String jDSBH) {
        this.JDSBH = jDSBH;
    }
    public String getJDSLX() {
        return JDSLX;
    }
    public void setJDSLX(String jDSLX) {
        this.JDSLX = jDSLX;
    }
    public String getJDSLX_zw() {
        return JDSLX_zw;
    }
    public void setJDSLX_zw(String jDSLX_zw) {
        this.JDSLX_zw = jDSLX_zw;
    }
    public String getINPUTTIME() {
        return INPUTTIME;
    }
    public void setINPUTTIME(String iNPUTTIME) {
        this.INPUTTIME = iNPUTTIME;
    }
    public String getISDEL() {
        return ISDEL;
    }
    public void setISDEL(String iSDEL) {
        this.ISDEL = iSDEL;
    }
    public String getSWITCH() {
        return SWITCH;
    }
    public void setSWITCH(String sWITCH) {
        this.SWITCH = sWITCH;
    }

    public String getSFZMHM() {
        return SFZMHM;
    }
    public void setSFZMHM(String sFZMHM) {
        this.SFZMHM = sFZMHM;
    }
}
