/*
 * Holds five strings for one call. LOGIN_NAME and SYSID have fixed initial values and no setters,
 * while CITIZEN_CARD_NO, SERVER_PASSWORD and TRANSCODE come from the caller and start null.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class KgsReq {
    /**
     * LOGIN_NAME has only a getter, so the value returned is always this initializer.
     */
    private String LOGIN_NAME ="HF0001";
    private String CITIZEN_CARD_NO;
    private String SERVER_PASSWORD;
    /**
     * SYSID has no setter either, and its key spelling differs from the SYS_ID key used in
     * GetOrderReq.
     */
    private String SYSID = "100001";
    private String TRANSCODE;

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    /**
     * getTRANSCODE and getSYSID carry no JSONField tag, unlike the other getters in this class.
     */
    public String getTRANSCODE() {

        return TRANSCODE ;
    }

    @JSONField(name="LOGIN_NAME")public String getLOGIN_NAME() {


        return LOGIN_NAME;
    }



    @JSONField(name="CITIZEN_CARD_NO")public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    @JSONField(name="SERVER_PASSWORD")public String getSERVER_PASSWORD() {
        return SERVER_PASSWORD;
    }

    public void setSERVER_PASSWORD(String SERVER_PASSWORD) {
        this.SERVER_PASSWORD = SERVER_PASSWORD;
    }

    public String getSYSID() {
        return SYSID;
    }

}
