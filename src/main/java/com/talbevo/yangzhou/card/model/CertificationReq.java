/*
 * Request body for the certification call. It adds user, flag, verify-code, name, paper and
 * contact fields to what BaseReq supplies. The user centre fills only TRANSCODE, CURD_FLAG and
 * USER_NAME for its query.
 */
package com.talbevo.yangzhou.card.model;

public class CertificationReq extends BaseReq {
    private String USER_NAME;
    private String CURD_FLAG;
    private String REAL_VERIFY_CODE;
    private String MY_VERIFY_CODE;
    private String NAME;
    /**
     * PAPER_TYPE is a public field defaulting to 0 with no accessor, unlike the private fields
     * around it.
     */
    public String PAPER_TYPE = "0";
    private String PAPER_NO;
    private String PHONE;
    private String ADDRESS;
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

    public String getREAL_VERIFY_CODE() {
        return REAL_VERIFY_CODE;
    }

    public void setREAL_VERIFY_CODE(String REAL_VERIFY_CODE) {
        this.REAL_VERIFY_CODE = REAL_VERIFY_CODE;
    }

    public String getMY_VERIFY_CODE() {
        return MY_VERIFY_CODE;
    }

    public void setMY_VERIFY_CODE(String MY_VERIFY_CODE) {
        this.MY_VERIFY_CODE = MY_VERIFY_CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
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
}
