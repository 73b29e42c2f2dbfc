/*
 * Response counterpart holding four text fields, with one derived check on the return code.
 */
package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

public class LJZFPayOldResp {

    private String TRANSCODE;
    private String J_MSG_TYPE;
    private String J_MSG_CODE;
    private String J_RTN_CODE;

    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    public String getJ_MSG_TYPE() {
        return J_MSG_TYPE;
    }

    public void setJ_MSG_TYPE(String j_MSG_TYPE) {
        J_MSG_TYPE = j_MSG_TYPE;
    }

    public String getJ_MSG_CODE() {
        return J_MSG_CODE;
    }

    public void setJ_MSG_CODE(String j_MSG_CODE) {
        J_MSG_CODE = j_MSG_CODE;
    }

    public String getJ_RTN_CODE() {
        return J_RTN_CODE;
    }

    public void setJ_RTN_CODE(String j_RTN_CODE) {
        J_RTN_CODE = j_RTN_CODE;
    }

    /**
     * True only for the exact text 000000. A null or empty code fails the TextUtils check first,
     * so equals is never called on null. Values such as 00000 or 000001 give false.
     */
    public boolean isSuccess() {
        return (!TextUtils.isEmpty(J_RTN_CODE))
                && J_RTN_CODE.equals("000000");
    }
}
