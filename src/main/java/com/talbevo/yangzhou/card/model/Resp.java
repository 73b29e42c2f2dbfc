/*
 * Holds a reply's return code, message and transaction code, and answers two yes-or-no checks from
 * the return code alone.
 */
package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class Resp {
    private String RTN_CODE;
    private String RTN_MSG;
    private String TRANSCODE;

    public static final String CODE_INVALID_TOKEN = "000001";
    @JSONField(name = "RTN_MSG")
    public String getRTN_MSG() {
        return RTN_MSG;
    }

    public void setRTN_MSG(String RTN_MSG) {
        this.RTN_MSG = RTN_MSG;
    }

    @JSONField(name = "RTN_CODE")
    public String getRTN_CODE() {
        return RTN_CODE;
    }

    public void setRTN_CODE(String RTN_CODE) {
        this.RTN_CODE = RTN_CODE;
    }

    @JSONField(name = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    /**
     * 是否请求成功
     */
    public boolean isSuccess(){
        // A null or empty RTN_CODE returns false before equals runs, so no exception is thrown;
        // only an exact match counts, so "000000" gives true and " 000000" gives false.
        return !TextUtils.isEmpty(RTN_CODE) && RTN_CODE.equals("000000");
    }

    /**
     * session 校验
     */
    public boolean isTokenInvalid(){
        // Uses the same guard as isSuccess; the two codes differ, so for any one reply at most one
        // of the two checks is true.
        return !TextUtils.isEmpty(RTN_CODE) && RTN_CODE.equals(CODE_INVALID_TOKEN);
    }
}
