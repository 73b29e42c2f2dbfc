package com.talbevo.yangzhou.card.model;

/**
 * BOC refund request; it carries no TRANSCODE. The amount is in yuan.
 */
public class ZHRefundReq {

    private String mRefundSeq;
    private String orderNo;
    /**
     * Yuan, not fen like ParamBean's amounts: 1250 fen is 12.50 here.
     */
    private String refundAmount;
    private String signData;

    public void setmRefundSeq(String mRefundSeq) {
        this.mRefundSeq = mRefundSeq;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }
}
