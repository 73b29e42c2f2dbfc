package com.talbevo.yangzhou.card.model;

import com.a.a.a.b_2;

/**
 * Order response extending BaseResp, whose getters are tagged with b_2 keys.
 */
public class GetOrderResp extends BaseResp{
    private String MERCHANT_CODE;
    private String ORDER_DATE;
    private String ORDER_ID;
    private String ORDER_SIGN;
    private String ORDER_STATE;
    private String ORDER_URL;
    private String PAY_METHOD;
    private String PAY_MONEY;

    @b_2(b = "MERCHANT_CODE")public String getMERCHANT_CODE() {
        return MERCHANT_CODE;
    }

    public void setMERCHANT_CODE(String MERCHANT_CODE) {
        this.MERCHANT_CODE = MERCHANT_CODE;
    }

    @b_2(b = "ORDER_DATE")public String getORDER_DATE() {
        return ORDER_DATE;
    }

    public void setORDER_DATE(String ORDER_DATE) {
        this.ORDER_DATE = ORDER_DATE;
    }

    @b_2(b = "ORDER_ID")public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    /**
     * ORDER_SIGN and ORDER_URL are stored as received, with no trimming or case change.
     */
    @b_2(b = "ORDER_SIGN")public String getORDER_SIGN() {
        return ORDER_SIGN;
    }

    public void setORDER_SIGN(String ORDER_SIGN) {
        this.ORDER_SIGN = ORDER_SIGN;
    }

    @b_2(b = "ORDER_STATE")public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    @b_2(b = "ORDER_URL")public String getORDER_URL() {
        return ORDER_URL;
    }

    public void setORDER_URL(String ORDER_URL) {
        this.ORDER_URL = ORDER_URL;
    }

    @b_2(b = "PAY_METHOD")public String getPAY_METHOD() {
        return PAY_METHOD;
    }

    public void setPAY_METHOD(String PAY_METHOD) {
        this.PAY_METHOD = PAY_METHOD;
    }

    @b_2(b = "PAY_MONEY")public String getPAY_MONEY() {
        return PAY_MONEY;
    }

    public void setPAY_MONEY(String PAY_MONEY) {
        this.PAY_MONEY = PAY_MONEY;
    }


}
