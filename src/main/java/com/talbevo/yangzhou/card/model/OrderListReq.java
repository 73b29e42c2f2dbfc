/*
 * Paged order list request extending BaseReq; it adds page number, page size and login name as
 * text fields keyed by the getter annotations.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderListReq extends BaseReq {

    private String PAGE_NO;
    private String PAGE_SIZE;
    /**
     * The same LOGIN_NAME key appears as a public field on QBMXReq, which does not extend BaseReq.
     */
    private String LOGIN_NAME;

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
}
