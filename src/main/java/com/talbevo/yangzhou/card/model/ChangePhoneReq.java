/*
 * Public-field request body defaulting TRANSCODE to A204 and SYSID.
 */
package com.talbevo.yangzhou.card.model;

public class ChangePhoneReq {
    public String TRANSCODE = "A204";
    public String SYSID = "SMKAPP";
    public String LOGIN_NAME;
    public String PHONE;
    public String PHONECODE;
}
