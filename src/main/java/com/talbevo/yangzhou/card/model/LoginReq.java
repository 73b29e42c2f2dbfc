package com.talbevo.yangzhou.card.model;

/**
 * AS06 login request; the password is sent as md5.
 */
public class LoginReq extends BaseReq {

    private String loginName;
    /**
     * The caller hashes before setting; this class stores what it is given.
     */
    private String password;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
