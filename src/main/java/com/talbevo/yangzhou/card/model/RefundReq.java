/*
 * Carries a refund request as strings, with every getter but one tagged so the JSON mapper uses
 * the same upper-case key as the field. Each field starts null except the merchant number, which
 * starts at a fixed default.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RefundReq {
    /**
     * TRANSCODE, SYSID and ACCOUNT_TYPE get no default here, unlike the preset codes in the
     * register requests, so a caller must set each one or it stays null.
     */
    private String TRANSCODE;
    private String SYSID;
    private String ACCOUNT_TYPE;
    //金额
    private String MONEY;
    //商户编号
    private String MCT_NO = "88888888";
    //系统订单号
    private String BUSINESS_NO;
    //市民卡号
    private String CITIZEN_CARD_NO;
    //交易日期加交易时间
    private String TXN_TST_FLG;
    //token
    private String SIGN_DATA;
    //交易明细表主键
    private String TXN_DTL_ID;

    /**
     * Each JSONField name matches its field name, so renaming the Java field or getter leaves the
     * key unchanged as long as the annotation stays.
     */
    @JSONField(name = "BUSINESS_NO")
    public String getBUSINESS_NO() {
        return BUSINESS_NO;
    }

    public void setBUSINESS_NO(String BUSINESS_NO) {
        this.BUSINESS_NO = BUSINESS_NO;
    }

    @JSONField(name = "CITIZEN_CARD_NO")
    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    @JSONField(name = "SIGN_DATA")
    public String getSIGN_DATA() {
        return SIGN_DATA;
    }

    public void setSIGN_DATA(String SIGN_DATA) {
        this.SIGN_DATA = SIGN_DATA;
    }

    @JSONField(name = "SYSID")
    public String getSYSID() {
        return SYSID;
    }

    public void setSYSID(String SYSID) {
        this.SYSID = SYSID;
    }

    @JSONField(name = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    @JSONField(name = "TXN_TST_FLG")
    public String getTXN_TST_FLG() {
        return TXN_TST_FLG;
    }

    public void setTXN_TST_FLG(String TXN_TST_FLG) {
        this.TXN_TST_FLG = TXN_TST_FLG;
    }

    @JSONField(name = "TXN_DTL_ID")
    public String getTXN_DTL_ID() {
        return TXN_DTL_ID;
    }

    public void setTXN_DTL_ID(String TXN_DTL_ID) {
        this.TXN_DTL_ID = TXN_DTL_ID;
    }

    @JSONField(name = "ACCOUNT_TYPE")
    public String getACCOUNT_TYPE() {
        return ACCOUNT_TYPE;
    }

    public void setACCOUNT_TYPE(String ACCOUNT_TYPE) {
        this.ACCOUNT_TYPE = ACCOUNT_TYPE;
    }

    @JSONField(name = "MONEY")
    public String getMONEY() {
        return MONEY;
    }

    public void setMONEY(String MONEY) {
        this.MONEY = MONEY;
    }

    /**
     * This getter has no JSONField annotation, so the merchant number's key name depends on the mapper's
     * default handling.
     */
    public String getMCT_NO() {
        // Returns the initial value, because no method shown here assigns MCT_NO; every instance
        // therefore reads the same fixed merchant number.
        return MCT_NO;
    }
}
