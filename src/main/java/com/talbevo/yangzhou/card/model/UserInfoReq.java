package com.talbevo.yangzhou.card.model;

import com.a.a.a.b_2;

/**
 * User info query, keyed by login name.
 */
public class UserInfoReq extends BaseReq {
    private String LOGIN_NAME;

    @b_2(b = "LOGIN_NAME")
    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }
}
