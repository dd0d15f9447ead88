/*
 * Holds one shop's record as seven String fields with getters and setters that pass values through
 * unchanged; all start null, and nothing is checked or converted.
 */
package com.Elsavan.zkcm.model;

public class StoreModel {
    private String RECORDID;										//	记录ID
    private String SHOPCODE;								//	店面code
    private String SHOPNAME;								//	店面名称
    private String SHOPOWNER;								//	业主名称
    private String SHOPADDRESS;							//	地址
    private String STARTTIME;								//	启用时间
    /**
     * ISAUDIT has no label like the fields above and is plain text, so callers test it by string
     * comparison rather than as a boolean.
     */
    private String ISAUDIT;

    public String getRECORDID() {
        return RECORDID;
    }

    /**
     * Every setter parameter shares its field's name, so each assignment needs this. to reach the
     * field.
     */
    public void setRECORDID(String RECORDID) {
        this.RECORDID = RECORDID;
    }

    public String getSHOPCODE() {
        return SHOPCODE;
    }

    public void setSHOPCODE(String SHOPCODE) {
        this.SHOPCODE = SHOPCODE;
    }

    public String getSHOPNAME() {
        return SHOPNAME;
    }

    public void setSHOPNAME(String SHOPNAME) {
        this.SHOPNAME = SHOPNAME;
    }

    public String getSHOPOWNER() {
        return SHOPOWNER;
    }

    public void setSHOPOWNER(String SHOPOWNER) {
        this.SHOPOWNER = SHOPOWNER;
    }

    public String getSHOPADDRESS() {
        return SHOPADDRESS;
    }

    public void setSHOPADDRESS(String SHOPADDRESS) {
        this.SHOPADDRESS = SHOPADDRESS;
    }

    public String getSTARTTIME() {
        return STARTTIME;
    }

    public void setSTARTTIME(String STARTTIME) {
        this.STARTTIME = STARTTIME;
    }

    public String getISAUDIT() {
        return ISAUDIT;
    }

    public void setISAUDIT(String ISAUDIT) {
        this.ISAUDIT = ISAUDIT;
    }
}
