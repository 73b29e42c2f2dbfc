/*
 * Extends BaseReq with the six fields of SMKAuthReq plus a stream number, a batch, a MAC and two
 * integer amounts, all reached through plain accessors. The string fields start null and the
 * amounts start at 0.
 */
package com.talbevo.yangzhou.card.model;

public class SMKLoadExReq extends BaseReq{
    private String sAppKind;
    private String sAppSubkind;
    private String sECC;
    private String sTermCode;
    private String sUnitCode;
    private String sTellerCode;
    /**
     * sStreamNo, sBatch and sMAC are plain strings, and the class checks no format or length for
     * them.
     */
    private String sStreamNo;
    private String sBatch;
    private String sMAC;
    /**
     * As primitive ints, iPrevAmount and iAmount are never null: an amount that was never set
     * reads 0, the same as an explicit zero, and values are limited to the int range, at most
     * 2147483647.
     */
    private int iPrevAmount;
    private int iAmount;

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

    public String getsStreamNo() {
        return sStreamNo;
    }

    public void setsStreamNo(String sStreamNo) {
        this.sStreamNo = sStreamNo;
    }

    public String getsBatch() {
        return sBatch;
    }

    public void setsBatch(String sBatch) {
        this.sBatch = sBatch;
    }

    public String getsMAC() {
        return sMAC;
    }

    public void setsMAC(String sMAC) {
        this.sMAC = sMAC;
    }

    public int getiPrevAmount() {
        return iPrevAmount;
    }

    /**
     * No check is made, so a negative value is stored as given.
     */
    public void setiPrevAmount(int iPrevAmount) {
        this.iPrevAmount = iPrevAmount;
    }

    public int getiAmount() {
        return iAmount;
    }

    public void setiAmount(int iAmount) {
        this.iAmount = iAmount;
    }
}
