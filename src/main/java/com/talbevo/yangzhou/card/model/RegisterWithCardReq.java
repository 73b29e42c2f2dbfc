/*
 * Public-field request for signing up with a card number and paper number, with its own preset
 * transaction code and the same preset system id.
 */
package com.talbevo.yangzhou.card.model;

public class RegisterWithCardReq {
    public String CITIZEN_CARD_NO ;
    public String PASSWORD ;
    public String PAPER_NO;
    public String PHONECODE;
    public String TRANSCODE = "0100";
    public String SYSID = "SMKAPP";
    public String PHONE;
}
