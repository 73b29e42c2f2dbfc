/*
 * Refund request built from eight text fields whose wire keys come from the getter annotations. It
 * does not extend BaseReq and has no constructor, so TRANSCODE and SYS_ID start null and the
 * caller sets them along with the rest. Six fields share names with OrderBean, so an order's
 * values can be copied across field by field.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RefundPreReq {

    private String TRANSCODE;
    /**
     * Keyed SYS_ID with an underscore, unlike the SYSID used by LJZHPayReq and QBMXReq; these are
     * separate keys, so changing the spelling changes what is sent.
     */
    private String SYS_ID;
    private String ORDER_SIGN;
    private String PAY_MONEY;
    private String ORDER_ID;
    private String PAY_METHOD;
    private String TXN_DTL_ID;
    private String MERCHANT_CODE;

    @JSONField(name = "TRANSCODE")
    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    @JSONField(name = "SYS_ID")
    public String getSYS_ID() {
        return SYS_ID;
    }

    public void setSYS_ID(String SYS_ID) {
        this.SYS_ID = SYS_ID;
    }

    @JSONField(name = "ORDER_SIGN")
    public String getORDER_SIGN() {
        return ORDER_SIGN;
    }

    public void setORDER_SIGN(String ORDER_SIGN) {
        this.ORDER_SIGN = ORDER_SIGN;
    }

    @JSONField(name = "PAY_MONEY")
    public String getPAY_MONEY() {
        return PAY_MONEY;
    }

    public void setPAY_MONEY(String PAY_MONEY) {
        this.PAY_MONEY = PAY_MONEY;
    }

    @JSONField(name = "ORDER_ID")
    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    @JSONField(name = "PAY_METHOD")
    public String getPAY_METHOD() {
        return PAY_METHOD;
    }

    public void setPAY_METHOD(String PAY_METHOD) {
        this.PAY_METHOD = PAY_METHOD;
    }

    @JSONField(name = "TXN_DTL_ID")
    public String getTXN_DTL_ID() {
        return TXN_DTL_ID;
    }

    public void setTXN_DTL_ID(String TXN_DTL_ID) {
        this.TXN_DTL_ID = TXN_DTL_ID;
    }

    @JSONField(name = "MERCHANT_CODE")
    public String getMERCHANT_CODE() {
        return MERCHANT_CODE;
    }

    public void setMERCHANT_CODE(String MERCHANT_CODE) {
        this.MERCHANT_CODE = MERCHANT_CODE;
    }
}
