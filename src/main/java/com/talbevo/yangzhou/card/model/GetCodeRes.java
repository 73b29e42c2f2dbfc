package com.talbevo.yangzhou.card.model;

/**
 * AS04 reply data: the code sent by SMS.
 */
public class GetCodeRes {

    /**
     * Not a BaseResp; it holds only the data part of the reply.
     */
    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
