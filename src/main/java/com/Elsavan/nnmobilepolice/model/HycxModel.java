/*
 * Plain holder of nine String fields with matching getters and setters. It has no explicit
 * constructor, so instances start empty and are filled through setters. It implements
 * Serializable, and every field is a String, so the whole object can go through Java
 * serialization.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

public class HycxModel implements Serializable {
    private String DWRID;   //主键
    private String QYZCMC;
    private String ALLJYDZ;
    private String FDDBR;
    private String HYLB;
    /**
     * Its setter assigns without this., because the parameter name returnZt differs in case from
     * the field name.
     */
    private String ReturnZt;
    private String PDQK;
    private String YZCS;
    private String LXDH;

    public String getDWRID() {
        return DWRID;
    }

    public void setDWRID(String DWRID) {
        this.DWRID = DWRID;
    }

    public String getQYZCMC() {
        return QYZCMC;
    }

    public void setQYZCMC(String QYZCMC) {
        this.QYZCMC = QYZCMC;
    }

    public String getALLJYDZ() {
        return ALLJYDZ;
    }

    public void setALLJYDZ(String ALLJYDZ) {
        this.ALLJYDZ = ALLJYDZ;
    }

    public String getFDDBR() {
        return FDDBR;
    }

    public void setFDDBR(String FDDBR) {
        this.FDDBR = FDDBR;
    }

    public String getHYLB() {
        return HYLB;
    }

    public void setHYLB(String HYLB) {
        this.HYLB = HYLB;
    }

    public String getReturnZt() {
        return ReturnZt;
    }

    public void setReturnZt(String returnZt) {
        ReturnZt = returnZt;
    }

    public String getPDQK() {
        return PDQK;
    }

    public void setPDQK(String PDQK) {
        this.PDQK = PDQK;
    }

    public String getYZCS() {
        return YZCS;
    }

    public void setYZCS(String YZCS) {
        this.YZCS = YZCS;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }
}
