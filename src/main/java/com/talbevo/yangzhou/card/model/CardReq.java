package com.talbevo.yangzhou.card.model;

import com.a.a.a.b_2;

public class CardReq extends BaseReq {

    private String LOGIN_NAME;
    private String PAPER_NO;

    @b_2(b = "LOGIN_NAME")
    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String value) {
        this.LOGIN_NAME = value;
    }

    @b_2(b = "PAPER_NO")
    public String getPAPER_NO() {
        return PAPER_NO;
    }

    public void setPAPER_NO(String value) {
        this.PAPER_NO = value;
    }
}
