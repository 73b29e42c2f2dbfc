/*
 * Payment response that adds two text fields to what BaseResp carries, each keyed by a JSONField
 * equal to its name. TXN_DTL_ID also appears in OrderBean and RefundPreReq.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class LJZHPayResp extends BaseResp {

    private String BUSINESS_NO;
    private String TXN_DTL_ID;

    @JSONField(name = "BUSINESS_NO")
    public String getBUSINESS_NO() {
        return BUSINESS_NO;
    }

    public void setBUSINESS_NO(String BUSINESS_NO) {
        this.BUSINESS_NO = BUSINESS_NO;
    }

    @JSONField(name = "TXN_DTL_ID")
    public String getTXN_DTL_ID() {
        return TXN_DTL_ID;
    }

    public void setTXN_DTL_ID(String TXN_DTL_ID) {
        this.TXN_DTL_ID = TXN_DTL_ID;
    }

}
