/*
 * Reply that carries one string, TIMESTAMPSTR, written and read under that exact key through its
 * JSONField annotation.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SyncTimeResp extends BaseResp {
    private String TIMESTAMPSTR;

    @JSONField(name = "TIMESTAMPSTR")
    public String getTIMESTAMPSTR() {
        return TIMESTAMPSTR;
    }

    public void setTIMESTAMPSTR(String TIMESTAMPSTR) {
        this.TIMESTAMPSTR = TIMESTAMPSTR;
    }
}
