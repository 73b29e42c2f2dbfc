package com.talbevo.yangzhou.card.model;

import com.a.a.a.b_2;

/**
 * One service-outlet entry; coordinates and work times are held as strings, so any numeric parsing
 * and its failure are left to the caller.
 */
public class FwwdBean {

    private String ADDRESS;
    private String BRANCHNAME;
    private String BUSINESS_TYPE;
    private String LATITUDE;
    private String LONGITUDE;
    private String WORK_TIME1;
    private String WORK_TIME2;
    private String WORK_TIME3;
    private String WORK_TIME4;

    /**
     * Each b_2 value repeats the field name exactly, so the key stays fixed even if the Java name
     * changes.
     */
    @b_2(b = "ADDRESS")
    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    @b_2(b = "BRANCHNAME")
    public String getBRANCHNAME() {
        return BRANCHNAME;
    }

    public void setBRANCHNAME(String BRANCHNAME) {
        this.BRANCHNAME = BRANCHNAME;
    }

    @b_2(b = "BUSINESS_TYPE")
    public String getBUSINESS_TYPE() {
        return BUSINESS_TYPE;
    }

    public void setBUSINESS_TYPE(String BUSINESS_TYPE) {
        this.BUSINESS_TYPE = BUSINESS_TYPE;
    }

    @b_2(b = "LATITUDE")
    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    @b_2(b = "LONGITUDE")
    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    @b_2(b = "WORK_TIME1")
    public String getWORK_TIME1() {
        return WORK_TIME1;
    }

    public void setWORK_TIME1(String WORK_TIME1) {
        this.WORK_TIME1 = WORK_TIME1;
    }

    @b_2(b = "WORK_TIME2")
    public String getWORK_TIME2() {
        return WORK_TIME2;
    }

    public void setWORK_TIME2(String WORK_TIME2) {
        this.WORK_TIME2 = WORK_TIME2;
    }

    @b_2(b = "WORK_TIME3")
    public String getWORK_TIME3() {
        return WORK_TIME3;
    }

    public void setWORK_TIME3(String WORK_TIME3) {
        this.WORK_TIME3 = WORK_TIME3;
    }

    @b_2(b = "WORK_TIME4")
    public String getWORK_TIME4() {
        return WORK_TIME4;
    }

    public void setWORK_TIME4(String WORK_TIME4) {
        this.WORK_TIME4 = WORK_TIME4;
    }
}
