/*
 * Carries an online account payment as twenty-two text fields with plain getters and setters and
 * no constructor. Every field starts null and must be set by the caller, TRANSCODE and SYSID
 * included. The class does no validation, formatting or signing. It does not extend BaseReq,
 * unlike several request types beside it, so nothing shared from there is added.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Online account payment request. Every getter carries a JSONField with the same text as the field,
 * so renaming a getter does not change the key on the wire, but editing the annotation does.
 */
public class LJZHPayReq {

    private String TRANSCODE;
    /**
     * Uses the same key name as MPwdReq, OrderBean and QBMXRes items, so a card number read from
     * those can be copied in directly.
     */
    private String CITIZEN_CARD_NO;
    private String TELLER_NO;
    private String TERM_NO;
    private String TXN_CITY_CD;
    /**
     * Amount as text with no parsing, scale or rounding: 12.50 set here is returned as 12.50.
     */
    private String MONEY;
    private String FEE_TP;
    private String TXN_TST_FLG;
    private String BRANCH_NO;
    private String CONSUME_TYPE;
    private String MCT_NO;
    private String ACCOUNT_TYPE;
    /**
     * Held and returned exactly as set; this class neither encodes it nor clears it after use.
     */
    private String PASSWORD;
    private String OUT_WARRANTID;
    /**
     * Time as text in whatever layout the caller supplies; no clock is read here.
     */
    private String ORDER_TIME;
    private String ORDER_URL;
    private String TERM_SEQ;
    /**
     * Only carried: nothing here computes or checks a signature, and it is not updated when other
     * fields change after it is set.
     */
    private String SIGN_DATA;
    private String ISS_CITY_CD;
    /**
     * Spelled SYSID with no underscore, while RefundPreReq uses SYS_ID. These are distinct keys,
     * so neither spelling can be swapped for the other.
     */
    private String SYSID;
    private String BATCH_NO;
    private String TXN_PRO;

    @JSONField(name = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    @JSONField(name = "CITIZEN_CARD_NO")
    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    @JSONField(name = "TELLER_NO")
    public String getTELLER_NO() {
        return TELLER_NO;
    }

    public void setTELLER_NO(String TELLER_NO) {
        this.TELLER_NO = TELLER_NO;
    }

    @JSONField(name = "TERM_NO")
    public String getTERM_NO() {
        return TERM_NO;
    }

    public void setTERM_NO(String TERM_NO) {
        this.TERM_NO = TERM_NO;
    }

    @JSONField(name = "TXN_CITY_CD")
    public String getTXN_CITY_CD() {
        return TXN_CITY_CD;
    }

    public void setTXN_CITY_CD(String TXN_CITY_CD) {
        this.TXN_CITY_CD = TXN_CITY_CD;
    }

    @JSONField(name = "MONEY")
    public String getMONEY() {
        return MONEY;
    }

    public void setMONEY(String MONEY) {
        this.MONEY = MONEY;
    }

    @JSONField(name = "FEE_TP")
    public String getFEE_TP() {
        return FEE_TP;
    }

    public void setFEE_TP(String FEE_TP) {
        this.FEE_TP = FEE_TP;
    }

    @JSONField(name = "TXN_TST_FLG")
    public String getTXN_TST_FLG() {
        return TXN_TST_FLG;
    }

    public void setTXN_TST_FLG(String TXN_TST_FLG) {
        this.TXN_TST_FLG = TXN_TST_FLG;
    }

    @JSONField(name = "BRANCH_NO")
    public String getBRANCH_NO() {
        return BRANCH_NO;
    }

    public void setBRANCH_NO(String BRANCH_NO) {
        this.BRANCH_NO = BRANCH_NO;
    }

    @JSONField(name = "CONSUME_TYPE")
    public String getCONSUME_TYPE() {
        return CONSUME_TYPE;
    }

    public void setCONSUME_TYPE(String CONSUME_TYPE) {
        this.CONSUME_TYPE = CONSUME_TYPE;
    }

    @JSONField(name = "MCT_NO")
    public String getMCT_NO() {
        return MCT_NO;
    }

    public void setMCT_NO(String MCT_NO) {
        this.MCT_NO = MCT_NO;
    }

    @JSONField(name = "ACCOUNT_TYPE")
    public String getACCOUNT_TYPE() {
        return ACCOUNT_TYPE;
    }

    public void setACCOUNT_TYPE(String ACCOUNT_TYPE) {
        this.ACCOUNT_TYPE = ACCOUNT_TYPE;
    }

    @JSONField(name = "PASSWORD")
    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    @JSONField(name = "OUT_WARRANTID")
    public String getOUT_WARRANTID() {
        return OUT_WARRANTID;
    }

    public void setOUT_WARRANTID(String OUT_WARRANTID) {
        this.OUT_WARRANTID = OUT_WARRANTID;
    }

    @JSONField(name = "ORDER_TIME")
    public String getORDER_TIME() {
        return ORDER_TIME;
    }

    public void setORDER_TIME(String ORDER_TIME) {
        this.ORDER_TIME = ORDER_TIME;
    }

    @JSONField(name = "ORDER_URL")
    public String getORDER_URL() {
        return ORDER_URL;
    }

    public void setORDER_URL(String ORDER_URL) {
        this.ORDER_URL = ORDER_URL;
    }

    @JSONField(name = "TERM_SEQ")
    public String getTERM_SEQ() {
        return TERM_SEQ;
    }

    public void setTERM_SEQ(String TERM_SEQ) {
        this.TERM_SEQ = TERM_SEQ;
    }

    @JSONField(name = "SIGN_DATA")
    public String getSIGN_DATA() {
        return SIGN_DATA;
    }

    public void setSIGN_DATA(String SIGN_DATA) {
        this.SIGN_DATA = SIGN_DATA;
    }

    @JSONField(name = "ISS_CITY_CD")
    public String getISS_CITY_CD() {
        return ISS_CITY_CD;
    }

    public void setISS_CITY_CD(String ISS_CITY_CD) {
        this.ISS_CITY_CD = ISS_CITY_CD;
    }

    @JSONField(name = "SYSID")
    public String getSYSID() {
        return SYSID;
    }

    public void setSYSID(String SYSID) {
        this.SYSID = SYSID;
    }

    @JSONField(name = "BATCH_NO")
    public String getBATCH_NO() {
        return BATCH_NO;
    }

    public void setBATCH_NO(String BATCH_NO) {
        this.BATCH_NO = BATCH_NO;
    }

    @JSONField(name = "TXN_PRO")
    public String getTXN_PRO() {
        return TXN_PRO;
    }

    public void setTXN_PRO(String TXN_PRO) {
        this.TXN_PRO = TXN_PRO;
    }
}
