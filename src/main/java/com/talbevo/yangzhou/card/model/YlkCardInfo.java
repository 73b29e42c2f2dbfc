/*
 * Plain data holder with nine string fields, each with a matching getter and setter and no logic.
 * Unlike the response beans beside it, it does not extend BaseResp, so it inherits no fields. No
 * accessor alters a value, so null, empty and padded strings come back as stored.
 */
package com.talbevo.yangzhou.card.model;

public class YlkCardInfo {

    private String CARD_NO;
    /**
     * Fields that share a stem are stored separately, such as CARDP_CODE and CARDP_NAME,
     * CARD_STATUS and CARD_STATUS_NAME, and CURR_PROC_CODE and CURR_PROC_NAME. Setting one leaves
     * its partner unchanged, and nothing here keeps the pair consistent.
     */
    private String CARDP_CODE;
    private String CARDP_NAME;
    private String CARD_SEQ_NO;
    private String CARD_STATUS;
    private String CARD_STATUS_NAME;
    /**
     * The same field name appears in WaterPayReq and ValidateCardResp, but the beans are not
     * linked, so each instance's value must be set on its own.
     */
    private String CITIZEN_CARD_NO;
    private String CURR_PROC_CODE;
    private String CURR_PROC_NAME;

    public String getCARD_NO() {
        return CARD_NO;
    }

    public void setCARD_NO(String CARD_NO) {
        this.CARD_NO = CARD_NO;
    }

    public String getCARDP_CODE() {
        return CARDP_CODE;
    }

    public void setCARDP_CODE(String CARDP_CODE) {
        this.CARDP_CODE = CARDP_CODE;
    }

    public String getCARDP_NAME() {
        return CARDP_NAME;
    }

    public void setCARDP_NAME(String CARDP_NAME) {
        this.CARDP_NAME = CARDP_NAME;
    }

    public String getCARD_SEQ_NO() {
        return CARD_SEQ_NO;
    }

    public void setCARD_SEQ_NO(String CARD_SEQ_NO) {
        this.CARD_SEQ_NO = CARD_SEQ_NO;
    }

    public String getCARD_STATUS() {
        return CARD_STATUS;
    }

    public void setCARD_STATUS(String CARD_STATUS) {
        this.CARD_STATUS = CARD_STATUS;
    }

    public String getCARD_STATUS_NAME() {
        return CARD_STATUS_NAME;
    }

    public void setCARD_STATUS_NAME(String CARD_STATUS_NAME) {
        this.CARD_STATUS_NAME = CARD_STATUS_NAME;
    }

    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    public String getCURR_PROC_CODE() {
        return CURR_PROC_CODE;
    }

    public void setCURR_PROC_CODE(String CURR_PROC_CODE) {
        this.CURR_PROC_CODE = CURR_PROC_CODE;
    }

    public String getCURR_PROC_NAME() {
        return CURR_PROC_NAME;
    }

    public void setCURR_PROC_NAME(String CURR_PROC_NAME) {
        this.CURR_PROC_NAME = CURR_PROC_NAME;
    }
}
