/*
 * Adds eight string fields to what BaseResp holds. Each getter's JSONField tag names its key, and
 * every setter stores its argument unchanged.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Order response extending BaseResp, whose getters are tagged with JSONField keys.
 */
public class GetOrderResp extends BaseResp{
    /**
     * There are no default values, so a key missing from the input leaves its field null and the
     * matching getter returns null.
     */
    private String MERCHANT_CODE;
    private String ORDER_DATE;
    private String ORDER_ID;
    private String ORDER_SIGN;
    private String ORDER_STATE;
    private String ORDER_URL;
    private String PAY_METHOD;
    private String PAY_MONEY;

    @JSONField(name = "MERCHANT_CODE")public String getMERCHANT_CODE() {
        return MERCHANT_CODE;
    }

    public void setMERCHANT_CODE(String MERCHANT_CODE) {
        this.MERCHANT_CODE = MERCHANT_CODE;
    }

    @JSONField(name = "ORDER_DATE")public String getORDER_DATE() {
        return ORDER_DATE;
    }

    public void setORDER_DATE(String ORDER_DATE) {
        this.ORDER_DATE = ORDER_DATE;
    }

    @JSONField(name = "ORDER_ID")public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    @JSONField(name = "ORDER_SIGN")public String getORDER_SIGN() {
        return ORDER_SIGN;
    }

    /**
     * ORDER_SIGN is kept as an opaque string, and nothing here checks it against the other fields.
     */
    public void setORDER_SIGN(String ORDER_SIGN) {
        this.ORDER_SIGN = ORDER_SIGN;
    }

    @JSONField(name = "ORDER_STATE")public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    @JSONField(name = "ORDER_URL")public String getORDER_URL() {
        return ORDER_URL;
    }

    public void setORDER_URL(String ORDER_URL) {
        this.ORDER_URL = ORDER_URL;
    }

    @JSONField(name = "PAY_METHOD")public String getPAY_METHOD() {
        return PAY_METHOD;
    }

    public void setPAY_METHOD(String PAY_METHOD) {
        this.PAY_METHOD = PAY_METHOD;
    }

    /**
     * PAY_MONEY and PAY_METHOD use the same key names as in GetOrderReq, but the two classes hold
     * separate copies and nothing links them.
     */
    @JSONField(name = "PAY_MONEY")public String getPAY_MONEY() {
        return PAY_MONEY;
    }

    public void setPAY_MONEY(String PAY_MONEY) {
        this.PAY_MONEY = PAY_MONEY;
    }


}
