/*
 * Holds one card payment request as plain text fields, with no logic and no validation. Six fields
 * get fixed values from their initializers and have only getters, so every instance carries the
 * same values for them. The rest start null and are filled through setters before the object is
 * handed on. The setters can be called in any order, and no field is checked for presence, so a
 * caller that skips one leaves it null.
 */
package com.talbevo.yangzhou.card.model;

public class LJZFPayOldReq {

    private String TRANSCODE;
    /**
     * There is no setter for this or the other preset fields, so changing a preset means editing
     * its initializer.
     */
    private String J_MSG_TYPE = "1200";
    private String J_MSG_CODE = "7315";
    private String J_CARD_NO;
    /**
     * Stored and returned exactly as given; this class neither hashes nor masks it.
     */
    private String J_PASSWD;
    private String J_ORG_NO = "000120";
    private String J_TELLER_NO = "000000001";
    private String J_TERM_NO;
    private String J_APP_TYPE = "04";
    /**
     * Three characters, the last one a space; the getter returns it as stored, so trimming it
     * anywhere would change the value.
     */
    private String J_SUB_APP_TYPE = "41 ";
    private String J_CARD_TYPE;
    /**
     * The count, balance and amount fields are text, so no arithmetic or range check happens here
     * and the caller's formatting passes through unchanged.
     */
    private String J_CURR_COUNT;
    private String J_CRD_BAL_BEF;
    private String J_TXN_AMT;
    private String J_SYS_NO;
    private String J_TXN_DATE;
    private String J_TXN_TIME;

    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    public String getJ_MSG_TYPE() {
        return J_MSG_TYPE;
    }

    public String getJ_MSG_CODE() {
        return J_MSG_CODE;
    }

    public String getJ_CARD_NO() {
        return J_CARD_NO;
    }

    public void setJ_CARD_NO(String J_CARD_NO) {
        this.J_CARD_NO = J_CARD_NO;
    }

    public String getJ_PASSWD() {
        return J_PASSWD;
    }

    public void setJ_PASSWD(String J_PASSWD) {
        this.J_PASSWD = J_PASSWD;
    }

    public String getJ_ORG_NO() {
        return J_ORG_NO;
    }

    public String getJ_TELLER_NO() {
        return J_TELLER_NO;
    }

    public String getJ_TERM_NO() {
        return J_TERM_NO;
    }

    public void setJ_TERM_NO(String J_TERM_NO) {
        this.J_TERM_NO = J_TERM_NO;
    }

    public String getJ_APP_TYPE() {
        return J_APP_TYPE;
    }

    public String getJ_SUB_APP_TYPE() {
        return J_SUB_APP_TYPE;
    }

    public String getJ_CARD_TYPE() {
        return J_CARD_TYPE;
    }

    public void setJ_CARD_TYPE(String J_CARD_TYPE) {
        this.J_CARD_TYPE = J_CARD_TYPE;
    }

    public String getJ_CURR_COUNT() {
        return J_CURR_COUNT;
    }

    public void setJ_CURR_COUNT(String J_CURR_COUNT) {
        this.J_CURR_COUNT = J_CURR_COUNT;
    }

    public String getJ_CRD_BAL_BEF() {
        return J_CRD_BAL_BEF;
    }

    public void setJ_CRD_BAL_BEF(String J_CRD_BAL_BEF) {
        this.J_CRD_BAL_BEF = J_CRD_BAL_BEF;
    }

    public String getJ_TXN_AMT() {
        return J_TXN_AMT;
    }

    public void setJ_TXN_AMT(String J_TXN_AMT) {
        this.J_TXN_AMT = J_TXN_AMT;
    }

    public String getJ_SYS_NO() {
        return J_SYS_NO;
    }

    public void setJ_SYS_NO(String J_SYS_NO) {
        this.J_SYS_NO = J_SYS_NO;
    }

    public String getJ_TXN_DATE() {
        return J_TXN_DATE;
    }

    public void setJ_TXN_DATE(String J_TXN_DATE) {
        this.J_TXN_DATE = J_TXN_DATE;
    }

    public String getJ_TXN_TIME() {
        return J_TXN_TIME;
    }

    public void setJ_TXN_TIME(String J_TXN_TIME) {
        this.J_TXN_TIME = J_TXN_TIME;
    }
}
