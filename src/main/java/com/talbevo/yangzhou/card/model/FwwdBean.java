/*
 * Holds one entry of the ITEM list in FwwdResp.ListBean as nine strings: an address, branch name,
 * business type, coordinates and four work-time lines. Each string has an annotated getter and a
 * plain setter. No field has a default and no accessor has logic, so the values read back are the
 * values stored.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FwwdBean {

    private String ADDRESS;
    private String BRANCHNAME;
    private String BUSINESS_TYPE;
    /**
     * The coordinates are strings, so a caller placing the entry on a map must parse them and
     * handle null or non-numeric text itself.
     */
    private String LATITUDE;
    private String LONGITUDE;
    /**
     * The four work-time values are separate properties rather than a list, so a fifth one would
     * need another field and accessor pair.
     */
    private String WORK_TIME1;
    private String WORK_TIME2;
    private String WORK_TIME3;
    private String WORK_TIME4;

    /**
     * Each JSONField value repeats the field name exactly, so the key stays fixed even if the Java name
     * changes.
     */
    @JSONField(name = "ADDRESS")
    public String getADDRESS() {
        return ADDRESS;
    }

    /**
     * Setters keep the text untrimmed, unlike the getters of GasResp, so surrounding spaces
     * survive into anything that displays these values.
     */
    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    @JSONField(name = "BRANCHNAME")
    public String getBRANCHNAME() {
        return BRANCHNAME;
    }

    public void setBRANCHNAME(String BRANCHNAME) {
        this.BRANCHNAME = BRANCHNAME;
    }

    @JSONField(name = "BUSINESS_TYPE")
    public String getBUSINESS_TYPE() {
        return BUSINESS_TYPE;
    }

    public void setBUSINESS_TYPE(String BUSINESS_TYPE) {
        this.BUSINESS_TYPE = BUSINESS_TYPE;
    }

    @JSONField(name = "LATITUDE")
    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    @JSONField(name = "LONGITUDE")
    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    @JSONField(name = "WORK_TIME1")
    public String getWORK_TIME1() {
        return WORK_TIME1;
    }

    public void setWORK_TIME1(String WORK_TIME1) {
        this.WORK_TIME1 = WORK_TIME1;
    }

    @JSONField(name = "WORK_TIME2")
    public String getWORK_TIME2() {
        return WORK_TIME2;
    }

    public void setWORK_TIME2(String WORK_TIME2) {
        this.WORK_TIME2 = WORK_TIME2;
    }

    @JSONField(name = "WORK_TIME3")
    public String getWORK_TIME3() {
        return WORK_TIME3;
    }

    public void setWORK_TIME3(String WORK_TIME3) {
        this.WORK_TIME3 = WORK_TIME3;
    }

    @JSONField(name = "WORK_TIME4")
    public String getWORK_TIME4() {
        return WORK_TIME4;
    }

    public void setWORK_TIME4(String WORK_TIME4) {
        this.WORK_TIME4 = WORK_TIME4;
    }
}
