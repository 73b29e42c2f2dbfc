/*
 * Holds a reversal request as six strings with plain accessors and no JSONField annotations; two
 * message fields start at fixed defaults that the setters can replace.
 */
package com.talbevo.yangzhou.card.model;

public class ReversalReq {
    private String TRANSCODE;
    private String J_MSG_TYPE = "1200";
    private String J_MSG_CODE = "7316";
    private String J_TXN_DATE;
    private String J_TERM_NO;
    private String J_SYS_NO;

    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    public String getJ_MSG_TYPE() {
        return J_MSG_TYPE;
    }

    /**
     * Assigns without this because the parameter starts with a lower-case j, so it does not hide
     * the field; the same holds for the other J_ setters below.
     */
    public void setJ_MSG_TYPE(String j_MSG_TYPE) {
        J_MSG_TYPE = j_MSG_TYPE;
    }

    public String getJ_MSG_CODE() {
        return J_MSG_CODE;
    }

    public void setJ_MSG_CODE(String j_MSG_CODE) {
        J_MSG_CODE = j_MSG_CODE;
    }

    public String getJ_TXN_DATE() {
        return J_TXN_DATE;
    }

    public void setJ_TXN_DATE(String j_TXN_DATE) {
        J_TXN_DATE = j_TXN_DATE;
    }

    public String getJ_TERM_NO() {
        return J_TERM_NO;
    }

    public void setJ_TERM_NO(String j_TERM_NO) {
        J_TERM_NO = j_TERM_NO;
    }

    public String getJ_SYS_NO() {
        return J_SYS_NO;
    }

    public void setJ_SYS_NO(String j_SYS_NO) {
        J_SYS_NO = j_SYS_NO;
    }
}
