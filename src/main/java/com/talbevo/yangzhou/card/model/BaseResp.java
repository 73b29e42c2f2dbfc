/*
 * Base for reply bodies: fastjson fills the TRANSCODE, RTN_CODE and RTN_MSG keys, and the two
 * checks below classify the reply by RTN_CODE alone. The type parameter only types the optional
 * data payload.
 */
package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseResp<T> {

    public static final String CODE_INVALID_TOKEN = "000001";
    private String TRANSCODE;
    private String RTN_CODE;
    private String RTN_MSG;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @JSONField(name = "RTN_MSG")
    public String getRTN_MSG() {
        return RTN_MSG;
    }

    public void setRTN_MSG(String value) {
        this.RTN_MSG = value;
    }

    @JSONField(name = "RTN_CODE")
    public String getRTN_CODE() {
        return RTN_CODE;
    }

    public void setRTN_CODE(String value) {
        this.RTN_CODE = value;
    }

    @JSONField(name = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String value) {
        this.TRANSCODE = value;
    }

    /**
     * Only the exact code 000000 counts as success; a null, empty or different code gives false.
     * isTokenInvalid works the same way with CODE_INVALID_TOKEN.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(RTN_CODE) && RTN_CODE.equals("000000");
    }

    public boolean isTokenInvalid() {
        return !TextUtils.isEmpty(RTN_CODE) && RTN_CODE.equals(CODE_INVALID_TOKEN);
    }
}
