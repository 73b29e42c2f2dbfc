package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request bean; each getter carries a JSONField annotation giving the wire key, so renaming a
 * getter keeps the key as long as the annotation stays.
 */
public class ValidateCardReq {
    private String CITIZEN_CARD_NO;
    private String BRANCH_NO;
    private String TRANSCODE;

    /**
     * The annotation name, not the method name, is the key sent; keep it matching the other side's
     * field name.
     */
    @JSONField(name = "CITIZEN_CARD_NO")
    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    @JSONField(name = "BRANCH_NO")
    public String getBRANCH_NO() {
        return BRANCH_NO;
    }

    public void setBRANCH_NO(String BRANCH_NO) {
        this.BRANCH_NO = BRANCH_NO;
    }

    @JSONField(name = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }
}
