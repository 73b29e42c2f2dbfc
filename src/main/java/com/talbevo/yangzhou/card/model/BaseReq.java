package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

import com.a.a.a.b_2;

public class BaseReq {

    private String TRANSCODE;
    private String SYSID = "SMKAPP";

    @b_2(b = "SYSID")
    public String getSYSID() {
        if (TextUtils.isEmpty(SYSID)) {
            SYSID = "SMKAPP";
        }
        return SYSID;
    }

    public void setSYSID(String value) {
        this.SYSID = value;
    }

    @b_2(b = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String value) {
        this.TRANSCODE = value;
    }
}
