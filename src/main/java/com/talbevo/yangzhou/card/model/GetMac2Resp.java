/*
 * Holds six strings (TRANSCODE, a return code and message, BUSINESS_NO, CT_SEQ and TXN_MAC2), each
 * with a tagged getter and a plain setter.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Response bean whose getters carry JSONField keys; unlike the order response, it declares its own
 * TRANSCODE, RTN_CODE and RTN_MSG instead of extending BaseResp.
 */
public class GetMac2Resp {
    /**
     * Declaration order has no effect on the keys, which come from the JSONField names on the
     * getters.
     */
    private String TRANSCODE;
    private String RTN_CODE;
    private String RTN_MSG;
    private String BUSINESS_NO;
    private String CT_SEQ;
    private String TXN_MAC2;


    @JSONField(name = "BUSINESS_NO")public String getBUSINESS_NO() {
        return BUSINESS_NO;
    }

    public void setBUSINESS_NO(String BUSINESS_NO) {
        this.BUSINESS_NO = BUSINESS_NO;
    }

    @JSONField(name = "CT_SEQ")public String getCT_SEQ() {
        return CT_SEQ;
    }

    public void setCT_SEQ(String CT_SEQ) {
        this.CT_SEQ = CT_SEQ;
    }

    @JSONField(name = "RTN_CODE")public String getRTN_CODE() {
        return RTN_CODE;
    }

    /**
     * RTN_CODE and RTN_MSG are kept as received, and nothing in this class interprets them as
     * success or failure.
     */
    public void setRTN_CODE(String RTN_CODE) {
        this.RTN_CODE = RTN_CODE;
    }

    @JSONField(name = "RTN_MSG")public String getRTN_MSG() {
        return RTN_MSG;
    }

    public void setRTN_MSG(String RTN_MSG) {
        this.RTN_MSG = RTN_MSG;
    }

    @JSONField(name = "TRANSCODE")public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    @JSONField(name = "TXN_MAC2")public String getTXN_MAC2() {
        return TXN_MAC2;
    }

    /**
     * TXN_MAC2 is stored unchanged, with no length or case check.
     */
    public void setTXN_MAC2(String TXN_MAC2) {
        this.TXN_MAC2 = TXN_MAC2;
    }
}
