/*
 * Request model that adds two string fields, LOGIN_NAME and CITIZEN_CARD_NO, to BaseReq and pins
 * their JSON keys through fastjson annotations on the getters.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class YlkReq  extends BaseReq {
    private String LOGIN_NAME;
    private String CITIZEN_CARD_NO;

    /**
     * The annotation fixes the serialized key to this exact upper-case name instead of one
     * fastjson derives from the getter name.
     */
    @JSONField(name = "LOGIN_NAME")
    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }
    @JSONField(name = "CITIZEN_CARD_NO")
    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }
}
