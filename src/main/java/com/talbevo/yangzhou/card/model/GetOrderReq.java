/*
 * Carries eleven string fields, each written under the key named by its getter's JSONField tag.
 * Values are stored as passed, except HOME_STYLE, whose setter upper-cases its input. Every field
 * starts null, so TRANSCODE and SYS_ID have a value only if the caller sets them.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Order request whose getters are tagged with JSONField keys; every field starts null unless a setter is
 * called.
 */
public class GetOrderReq {
    private String TRANSCODE;
    private String CITIZEN_CARD_NO;
    private String PAY_TYPE;
    private String USER_ID;
    private String HOME_STYLE;
    private String LOGIN_NAME;
    private String PAY_MONEY;
    private String MERCHANT_CODE;
    private String PAY_METHOD;
    private String PHONE;
    /**
     * The key here is SYS_ID with an underscore, while GetPwdReq and KgsReq use SYSID. The two
     * spellings are different keys.
     */
    private String SYS_ID;


    @JSONField(name = "TRANSCODE")public String getTRANSCODE() {
        return TRANSCODE;
    }

    /**
     * Unlike GetPwdReq, which presets TRANSCODE in its constructor, this class leaves it null
     * until this setter runs.
     */
    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    @JSONField(name = "CITIZEN_CARD_NO")public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }


    @JSONField(name = "PAY_TYPE")public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    @JSONField(name = "USER_ID")public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    @JSONField(name = "HOME_STYLE")public String getHOME_STYLE() {
        return HOME_STYLE;
    }

    public void setHOME_STYLE(String HOME_STYLE) {
        // toUpperCase throws NullPointerException on a null argument, so HOME_STYLE cannot be set
        // back to null here. For example, "ab1" is stored as "AB1".
        this.HOME_STYLE = HOME_STYLE.toUpperCase();
    }
    @JSONField(name = "LOGIN_NAME")public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }
    @JSONField(name = "PAY_MONEY")public String getPAY_MONEY() {
        return PAY_MONEY;
    }

    public void setPAY_MONEY(String PAY_MONEY) {
        // PAY_MONEY is plain text with no parsing or rounding, so "10.00" and "10" are stored as
        // different values.
        this.PAY_MONEY = PAY_MONEY;
    }
    @JSONField(name = "MERCHANT_CODE")public String getMERCHANT_CODE() {
        return MERCHANT_CODE;
    }

    public void setMERCHANT_CODE(String MERCHANT_CODE) {
        this.MERCHANT_CODE = MERCHANT_CODE;
    }
    @JSONField(name = "PAY_METHOD")public String getPAY_METHOD() {
        return PAY_METHOD;
    }

    public void setPAY_METHOD(String PAY_METHOD) {
        this.PAY_METHOD = PAY_METHOD;
    }
    @JSONField(name = "PHONE")public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }
    @JSONField(name = "SYS_ID")public String getSYS_ID() {
        return SYS_ID;
    }

    public void setSYS_ID(String SYS_ID) {
        this.SYS_ID = SYS_ID;
    }


}
