/*
 * Reply to the certification call. Besides RTN_CODE and RTN_MSG from BaseResp, it carries the
 * user's stored details and STATUS. On success the user centre serializes the whole parsed object
 * back to JSON and hands it to the certification screen, so any field added here travels along.
 */
package com.talbevo.yangzhou.card.model;

public class CertificationResp extends BaseResp {
    private String USER_NAME;
    private String CURD_FLAG;
    private String NAME;
    private String PAPER_TYPE;
    private String PAPER_NO;
    private String PHONE;
    private String ADDRESS;
    private String STATUS;
    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getCURD_FLAG() {
        return CURD_FLAG;
    }

    public void setCURD_FLAG(String CURD_FLAG) {
        this.CURD_FLAG = CURD_FLAG;
    }



    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPAPER_TYPE() {
        return PAPER_TYPE;
    }

    public void setPAPER_TYPE(String PAPER_TYPE) {
        this.PAPER_TYPE = PAPER_TYPE;
    }

    public String getPAPER_NO() {
        return PAPER_NO;
    }

    public void setPAPER_NO(String PAPER_NO) {
        this.PAPER_NO = PAPER_NO;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
