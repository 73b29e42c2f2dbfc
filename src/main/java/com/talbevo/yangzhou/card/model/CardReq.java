/*
 * Request body that adds a login name and PAPER_NO, each written under its upper-case key, to the
 * TRANSCODE and SYSID inherited from BaseReq.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CardReq extends BaseReq {

    private String LOGIN_NAME;
    private String PAPER_NO;

    @JSONField(name = "LOGIN_NAME")
    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String value) {
        this.LOGIN_NAME = value;
    }

    @JSONField(name = "PAPER_NO")
    public String getPAPER_NO() {
        return PAPER_NO;
    }

    public void setPAPER_NO(String value) {
        this.PAPER_NO = value;
    }
}
