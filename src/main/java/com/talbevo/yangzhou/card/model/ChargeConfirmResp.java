/*
 * Extends BaseResp with one String field whose getter and setter store and return it unchanged.
 */
package com.talbevo.yangzhou.card.model;

public class ChargeConfirmResp extends BaseResp{
    /** 业务流水号 */
    private String BUSINESS_NO;

    public String getBUSINESS_NO() {
        return BUSINESS_NO;
    }

    public void setBUSINESS_NO(String BUSINESS_NO) {
        this.BUSINESS_NO = BUSINESS_NO;
    }
}
