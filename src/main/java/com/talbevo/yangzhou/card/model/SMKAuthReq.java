/*
 * Extends BaseReq with six string fields that stay null until set. SMKLoadExReq repeats all six
 * fields and SMKOKReq repeats four of them, each in its own class.
 */
package com.talbevo.yangzhou.card.model;

public class SMKAuthReq extends BaseReq{
    private String sAppKind;
    private String sAppSubkind;
    private String sECC;
    private String sTermCode;
    private String sUnitCode;
    private String sTellerCode;

    /**
     * Accessor names keep the lower-case s right after get or set, as in getsAppKind for sAppKind,
     * so callers must use that exact spelling.
     */
    public String getsAppKind() {
        return sAppKind;
    }

    public void setsAppKind(String sAppKind) {
        this.sAppKind = sAppKind;
    }

    public String getsAppSubkind() {
        return sAppSubkind;
    }

    public void setsAppSubkind(String sAppSubkind) {
        this.sAppSubkind = sAppSubkind;
    }

    public String getsECC() {
        return sECC;
    }

    public void setsECC(String sECC) {
        this.sECC = sECC;
    }

    public String getsTermCode() {
        return sTermCode;
    }

    public void setsTermCode(String sTermCode) {
        this.sTermCode = sTermCode;
    }

    public String getsUnitCode() {
        return sUnitCode;
    }

    public void setsUnitCode(String sUnitCode) {
        this.sUnitCode = sUnitCode;
    }

    public String getsTellerCode() {
        return sTellerCode;
    }

    public void setsTellerCode(String sTellerCode) {
        this.sTellerCode = sTellerCode;
    }
}
