package com.talbevo.yangzhou.card.model;

import com.a.a.a.b_2;

/**
 * Time sync reply. The timestamp is kept as an unparsed string.
 */
public class SyncTimeResp extends BaseResp {
    private String TIMESTAMPSTR;

    @b_2(b = "TIMESTAMPSTR")
    public String getTIMESTAMPSTR() {
        return TIMESTAMPSTR;
    }

    public void setTIMESTAMPSTR(String TIMESTAMPSTR) {
        this.TIMESTAMPSTR = TIMESTAMPSTR;
    }
}
