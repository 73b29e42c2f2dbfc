package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Refund pre-request reply. Fields are read by the JSON mapper under the names given in the JSONField
 * annotations on the getters.
 */
public class RefundPreResp extends BaseResp{
    //退款订单标识
    private String ORDER_ID;
    //扫码退款二维码
    private String ORDER_SIGN_REFUND;
    //订单状态
    private String ORDER_STATE;
    //返回退款的核心交易流水号
    private String ORDER_TXN_DTL_ID_REFUND;

    @JSONField(name = "ORDER_ID")
    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    @JSONField(name = "ORDER_SIGN_REFUND")
    public String getORDER_SIGN_REFUND() {
        return ORDER_SIGN_REFUND;
    }

    public void setORDER_SIGN_REFUND(String ORDER_SIGN_REFUND) {
        this.ORDER_SIGN_REFUND = ORDER_SIGN_REFUND;
    }

    @JSONField(name = "ORDER_STATE")
    public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    /**
     * This getter has no JSONField annotation, unlike the other three, so its mapping relies on the
     * mapper's default naming for this property.
     */
    public String getORDER_TXN_DTL_ID_REFUND() {
        return ORDER_TXN_DTL_ID_REFUND;
    }

    public void setORDER_TXN_DTL_ID_REFUND(String ORDER_TXN_DTL_ID_REFUND) {
        this.ORDER_TXN_DTL_ID_REFUND = ORDER_TXN_DTL_ID_REFUND;
    }
}
