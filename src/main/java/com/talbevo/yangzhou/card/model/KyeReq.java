/*
 * Extends BaseReq with login name, card number, paging and server password strings. Each is
 * written under its getter's JSONField key and stays null until set.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Paged request tagged with JSONField keys; PAGE_NO and PAGE_SIZE are strings and are sent exactly as
 * set.
 */
public class KyeReq extends BaseReq{
    private String LOGIN_NAME;
    private String CITIZEN_CARD_NO;
    /**
     * PAGE_NO and PAGE_SIZE are strings, so no numeric or range check happens here, and a value
     * such as "0" or "-1" is stored as is.
     */
    private String PAGE_NO;
    private String PAGE_SIZE;
    /**
     * SERVER_PASSWORD is held as plain text and returned unchanged by its getter.
     */
    private String SERVER_PASSWORD;
    @JSONField(name="LOGIN_NAME")public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }
    @JSONField(name="CITIZEN_CARD_NO")public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }
    @JSONField(name="PAGE_NO")public String getPAGE_NO() {
        return PAGE_NO;
    }

    public void setPAGE_NO(String PAGE_NO) {
        this.PAGE_NO = PAGE_NO;
    }
    @JSONField(name="PAGE_SIZE")public String getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(String PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }
    @JSONField(name="SERVER_PASSWORD")public String getSERVER_PASSWORD() {
        return SERVER_PASSWORD;
    }

    public void setSERVER_PASSWORD(String SERVER_PASSWORD) {
        this.SERVER_PASSWORD = SERVER_PASSWORD;
    }
}
