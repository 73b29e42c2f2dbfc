/*
 * Adds paging and filter strings to whatever BaseReq contributes, and each getter carries a
 * JSONField name equal to its field.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FwwdReq extends BaseReq {

    /**
     * Page number and size are strings with no range check, so "0", a negative value or
     * non-numeric text passes through unchanged, and any paging rules are left to the receiver.
     */
    private String PAGE_NO;
    private String PAGE_SIZE;
    private String LOGIN_NAME;
    private String BRANCH_NAME;
    private String AREA;

    @JSONField(name = "PAGE_NO")
    public String getPAGE_NO() {
        return PAGE_NO;
    }

    public void setPAGE_NO(String PAGE_NO) {
        this.PAGE_NO = PAGE_NO;
    }

    @JSONField(name = "PAGE_SIZE")
    public String getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(String PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    @JSONField(name = "LOGIN_NAME")
    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }

    @JSONField(name = "BRANCH_NAME")
    public String getBRANCH_NAME() {
        return BRANCH_NAME;
    }

    public void setBRANCH_NAME(String BRANCH_NAME) {
        this.BRANCH_NAME = BRANCH_NAME;
    }

    @JSONField(name = "AREA")
    public String getAREA() {
        return AREA;
    }

    public void setAREA(String AREA) {
        this.AREA = AREA;
    }
}
