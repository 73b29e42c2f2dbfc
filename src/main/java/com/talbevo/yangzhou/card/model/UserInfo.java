/*
 * Holds six user strings, each behind a getter tagged with its JSON key, and derives one flag,
 * bindCard, from the card number alone.
 */
package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * User profile reply. The JSON keys are taken from the JSONField annotations.
 */
public class UserInfo extends BaseResp {
    private String USER_NO;

    private String USER_NAME;

    private String CITIZEN_CARD_NO;

    private String ADDR;

    private String PAPER_NO;

    private String PHONE;

    @JSONField(name = "USER_NO")
    public String getUSER_NO() {
        return USER_NO;
    }

    public void setUSER_NO(String USER_NO) {
        this.USER_NO = USER_NO;
    }

    @JSONField(name = "USER_NAME")
    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    /**
     * bindCard reads this same field, so setting it to null or "" makes bindCard() return false.
     */
    @JSONField(name = "CITIZEN_CARD_NO")
    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    @JSONField(name = "PAPER_NO")
    public String getPAPER_NO() {
        return PAPER_NO;
    }

    public void setPAPER_NO(String PAPER_NO) {
        this.PAPER_NO = PAPER_NO;
    }

    @JSONField(name = "PHONE")
    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    @JSONField(name = "ADDR")
    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }

    /**
     * 是否绑定市民卡
     */
    public boolean bindCard() {
        // TextUtils.isEmpty tests only for null or zero length, so null and "" give false, while a
        // single space " " gives true; the other five fields play no part.
        return !TextUtils.isEmpty(CITIZEN_CARD_NO);
    }
}
