/*
 * Adds three strings to what BaseResp holds: a card number, CRD_BAL_AFT and TXN_DT. No getter has
 * a JSONField tag, and all three setters store their argument unchanged.
 */
package com.talbevo.yangzhou.card.model;

public class GetEMoneyRes extends BaseResp{
    private String CITIZEN_CARD_NO;

    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    public String getCRD_BAL_AFT() {
        return CRD_BAL_AFT;
    }

    public void setCRD_BAL_AFT(String CRD_BAL_AFT) {
        this.CRD_BAL_AFT = CRD_BAL_AFT;
    }

    public String getTXN_DT() {
        return TXN_DT;
    }

    public void setTXN_DT(String TXN_DT) {
        this.TXN_DT = TXN_DT;
    }

    private String CRD_BAL_AFT;
    private String TXN_DT;
}
