/*
 * Base for request bodies, giving subclasses TRANSCODE and a defaulted SYSID.
 */
package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseReq {

    private String TRANSCODE;
    private String SYSID = "SMKAPP";

    @JSONField(name = "SYSID")
    public String getSYSID() {
        // Refills SYSID with the default if a caller cleared it with null or an empty string, so
        // this getter never returns null or empty.
        if (TextUtils.isEmpty(SYSID)) {
            SYSID = "SMKAPP";
        }
        return SYSID;
    }

    public void setSYSID(String value) {
        this.SYSID = value;
    }

    @JSONField(name = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String value) {
        this.TRANSCODE = value;
    }
}
