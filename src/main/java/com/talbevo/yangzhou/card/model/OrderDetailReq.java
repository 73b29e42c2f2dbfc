/*
 * Holds the merchant number, order number and login name for confirming one order. It does not
 * extend BaseReq, so only these three fields are carried.
 */
package com.talbevo.yangzhou.card.model;

/**
 * BOC order confirm request; it carries no TRANSCODE.
 */
public class OrderDetailReq {

    private String merchantNo;
    private String orderNo;
    private String loginName;

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
