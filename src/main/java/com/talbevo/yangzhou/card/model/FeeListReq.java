/*
 * Carries seven request strings through get/set pairs with no checks or conversions, so each value
 * reaches the serializer exactly as the caller set it.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Only the getters marked with JSONField carry an explicit key name; USER_ID and PAY_TYPE have no
 * annotation and so do not get that mapping.
 */
public class FeeListReq {

    /**
     * Nothing here presets TRANSCODE, SYSID or CURD_FLAG, unlike the constants in GasReq, so each
     * stays null until a caller sets it.
     */
    private String CITIZEN_CARD_NO;
    private String LOGIN_NAME;
    private String TRANSCODE;
    private String SYSID;
    private String CURD_FLAG;
    /**
     * USER_ID and PAY_TYPE match the field names in FeeBean, GasReq and GasPayReq, which lets a
     * caller copy them between these models.
     */
    private String USER_ID;
    private String PAY_TYPE;


    /**
     * The given name equals the field name, so the key keeps its upper-case spelling and does not
     * depend on how the serializer derives names from accessors.
     */
    @JSONField(name = "CITIZEN_CARD_NO")
    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    @JSONField(name = "LOGIN_NAME")
    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }

    @JSONField(name = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    @JSONField(name = "SYSID")
    public String getSYSID() {
        return SYSID;
    }

    public void setSYSID(String SYSID) {
        this.SYSID = SYSID;
    }

    @JSONField(name = "CURD_FLAG")
    public String getCURD_FLAG() {
        return CURD_FLAG;
    }

    public void setCURD_FLAG(String CURD_FLAG) {
        this.CURD_FLAG = CURD_FLAG;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }
}
