/*
 * Password change request with four private text fields behind accessors and two public preset
 * fields.
 */
package com.talbevo.yangzhou.card.model;

public class MPwdReq extends BaseReq {
    private String OLD_PASSWORD;
    private String CITIZEN_CARD_NO;
    private String NEW_PASSWORD;
    private String FLAG;
    /**
     * Public, preset and without accessors, so callers change it by direct assignment; BRANCH_NO
     * works the same way, and each new instance starts from the same two values.
     */
    public String TELLER_NO = "HF0001";
    public String BRANCH_NO = "100001";

    /**
     * Does nothing; the presets come from the field initializers.
     */
    public MPwdReq() {
    }

    public String getOLD_PASSWORD() {
        return this.OLD_PASSWORD;
    }

    public void setOLD_PASSWORD(String OLD_PASSWORD) {
        this.OLD_PASSWORD = OLD_PASSWORD;
    }

    public String getCITIZEN_CARD_NO() {
        return this.CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    public String getNEW_PASSWORD() {
        return this.NEW_PASSWORD;
    }

    public void setNEW_PASSWORD(String NEW_PASSWORD) {
        this.NEW_PASSWORD = NEW_PASSWORD;
    }

    public String getFLAG() {
        return this.FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

}
