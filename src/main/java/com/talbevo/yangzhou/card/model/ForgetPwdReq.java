/*
 * Holds the login name, new password, SMS code and that code's source for a password reset, with
 * setters only.
 */
package com.talbevo.yangzhou.card.model;

/**
 * AS10 reset-password request; the password is sent as md5.
 */
public class ForgetPwdReq extends BaseReq {

    private String loginName;
    private String password;
    private String verifyCode;
    private String verifySource;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Stored exactly as given; no hashing happens in this class.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVerifySource(String verifySource) {
        this.verifySource = verifySource;
    }
}
