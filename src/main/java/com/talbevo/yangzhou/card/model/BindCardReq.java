/*
 * Request body with public fields, defaulting TRANSCODE to A203 and SYSID.
 */
package com.talbevo.yangzhou.card.model;

public class BindCardReq {

    public String TRANSCODE = "A203";
    public String SYSID = "SMKAPP";
    public String CITIZEN_CARD_NO;
    public String LOGIN_NAME;
    public String PAPER_NO;

}
