/*
 * Extends BaseReq with four identity strings, a stream number and an integer write status; two
 * static ints supply the status values.
 */
package com.talbevo.yangzhou.card.model;

public class SMKOKReq extends BaseReq{
    //传入的状态，0表示写记录成功，1表示写记录失败
    public static int writeSUCCESS = 0;
    public static int writeFAIL = 1;
    private String sECC;
    private String sTermCode;
    private String sUnitCode;
    private String sTellerCode;
    private String sStreamNo;
    /**
     * Because iwriteStatus is an int, an instance whose status was never set reports 0, the same
     * value as writeSUCCESS.
     */
    private int iwriteStatus;

    public String getsStreamNo() {
        return sStreamNo;
    }

    public void setsStreamNo(String sStreamNo) {
        this.sStreamNo = sStreamNo;
    }

    public int getIwriteStatus() {
        return iwriteStatus;
    }

    /**
     * Stores any int as given; nothing limits it to writeSUCCESS or writeFAIL.
     */
    public void setIwriteStatus(int iwriteStatus) {
        this.iwriteStatus = iwriteStatus;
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
