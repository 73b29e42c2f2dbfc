/*
 * Request body for an account call, held as plain string fields. Each getter is annotated with
 * @JSONField, so fastjson writes the key exactly as the upper-case field name. It does not extend
 * BaseReq, so TRANSCODE and SYSID have no defaults here and must be set by the caller before
 * sending.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AccountReq {

    /**
     * Every field starts as null, and fastjson by default skips null values when writing, so unset
     * fields are left out of the request.
     */
    private String TRANSCODE;
    private String SYSID;
    private String CITIZEN_CARD_NO;
    private String TERM_NO;
    private String BRANCH_NO;
    /**
     * PASSWORD is sent as part of this object like every other field; this class applies no
     * encoding to it.
     */
    private String PASSWORD;
    private String ACCOUNT_TYPE;
    private String TELLER_NO;
    private String MCT_NO;
    private String TXN_TST_FLG;

    @JSONField(name = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String value) {
        this.TRANSCODE = value;
    }

    @JSONField(name = "SYSID")
    public String getSYSID() {
        return SYSID;
    }

    public void setSYSID(String value) {
        this.SYSID = value;
    }

    @JSONField(name = "CITIZEN_CARD_NO")
    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String value) {
        this.CITIZEN_CARD_NO = value;
    }

    @JSONField(name = "TERM_NO")
    public String getTERM_NO() {
        return TERM_NO;
    }

    public void setTERM_NO(String value) {
        this.TERM_NO = value;
    }

    @JSONField(name = "BRANCH_NO")
    public String getBRANCH_NO() {
        return BRANCH_NO;
    }

    public void setBRANCH_NO(String value) {
        this.BRANCH_NO = value;
    }

    @JSONField(name = "PASSWORD")
    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String value) {
        this.PASSWORD = value;
    }

    @JSONField(name = "ACCOUNT_TYPE")
    public String getACCOUNT_TYPE() {
        return ACCOUNT_TYPE;
    }

    public void setACCOUNT_TYPE(String value) {
        this.ACCOUNT_TYPE = value;
    }

    @JSONField(name = "TELLER_NO")
    public String getTELLER_NO() {
        return TELLER_NO;
    }

    public void setTELLER_NO(String value) {
        this.TELLER_NO = value;
    }

    @JSONField(name = "MCT_NO")
    public String getMCT_NO() {
        return MCT_NO;
    }

    public void setMCT_NO(String value) {
        this.MCT_NO = value;
    }

    @JSONField(name = "TXN_TST_FLG")
    public String getTXN_TST_FLG() {
        return TXN_TST_FLG;
    }

    public void setTXN_TST_FLG(String value) {
        this.TXN_TST_FLG = value;
    }
}
