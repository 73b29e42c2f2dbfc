/*
 * Reply with three strings, sECCreturn, sErrorMsg and sResult, each null until its setter runs;
 * the class makes no check on them.
 */
package com.talbevo.yangzhou.card.model;

public class SMKAuthResp {
    private String sECCreturn;
    private String sErrorMsg;
    private String sResult;

    public String getsECCreturn() {
        return sECCreturn;
    }

    public void setsECCreturn(String sECCreturn) {
        this.sECCreturn = sECCreturn;
    }

    public String getsErrorMsg() {
        return sErrorMsg;
    }

    public void setsErrorMsg(String sErrorMsg) {
        this.sErrorMsg = sErrorMsg;
    }

    public String getsResult() {
        return sResult;
    }

    public void setsResult(String sResult) {
        this.sResult = sResult;
    }
}
