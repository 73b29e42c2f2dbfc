/*
 * Holds a PHONE string, with TRANSCODE preset to "A104" and SYSID preset to "SMKAPP" by the
 * constructor.
 */
package com.talbevo.yangzhou.card.model;

public class GetPwdReq {
    public String PHONE;
    public GetPwdReq() {
        TRANSCODE = "A104";
        SYSID = "SMKAPP";
    }

    public String TRANSCODE;

    public String SYSID;
}
