/*
 * Holds the token, login name and citizen card number returned by a login. It has getters only, so
 * the values are filled from outside this class.
 */
package com.talbevo.yangzhou.card.model;

/**
 * AS06 reply data.
 */
public class LoginResp {

    private String token;
    private String loginName;
    private String citizenCardNo;

    public String getToken() {
        return token;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getCitizenCardNo() {
        return citizenCardNo;
    }
}
