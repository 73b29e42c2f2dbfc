package com.talbevo.yangzhou.card.model;

/**
 * Request with public fields and no JSONField tags, so its keys are the field names themselves.
 */
public class GetPwdLoginReq {
    public String PHONE;
    public String PASSWORD;

    /**
     * The constructor fixes TRANSCODE to A106 and SYSID to SMKAPP.
     */
    public GetPwdLoginReq() {
        TRANSCODE = "A106";
        SYSID = "SMKAPP";
    }

    public String TRANSCODE;
    public String SYSID;
}
