/*
 * Adds login name, both passwords and a token to BaseReq.
 */
package com.talbevo.yangzhou.card.model;

public class ChangePwdReq extends BaseReq{

    public String loginName;
    public String oldPwd;
    public String newPwd;
    public String token;
}
