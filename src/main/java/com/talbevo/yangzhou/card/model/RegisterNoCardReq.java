/*
 * Public-field request for signing up without a card, with the transaction code and system id
 * preset.
 */
package com.talbevo.yangzhou.card.model;

public class RegisterNoCardReq {
    public String PASSWORD ;
    public String PHONECODE;
    public String TRANSCODE = "A101";
    public String SYSID = "SMKAPP";
    public String PHONE;
}
