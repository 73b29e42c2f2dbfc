/*
 * Holds one order record as seventeen text fields with plain accessors and no logic. Six of its
 * field names match RefundPreReq: ORDER_SIGN, PAY_MONEY, ORDER_ID, PAY_METHOD, TXN_DTL_ID and
 * MERCHANT_CODE. A refund request can therefore be filled by copying those values across one by
 * one. PAY_METHOD holds a code that PayMethod.getName turns into a display name.
 */
package com.talbevo.yangzhou.card.model;

public class OrderBean {
    private String CITIZEN_CARD_NO;//市民卡号
    private String MERCHANT_CODE;//商户号
    private String ORDER_DATE;//订单日期
    private String ORDER_ID;//订单号
    /**
     * Held as received; nothing in this class verifies it against the other fields.
     */
    private String ORDER_SIGN;//订单数字签名
    /**
     * Text as received; this class enforces no set of allowed states.
     */
    private String ORDER_STATE;//支付状态
    private String OTHER_MSG_1;//其他信息1
    /**
     * These extra message fields have no fixed meaning in this class, and nothing here reads them.
     */
    private String OTHER_MSG_2;
    private String OTHER_MSG_3;
    private String OTHER_MSG_4;
    /**
     * PayMethod.getName maps ZFB, LJZH, ZGYH and WXZF to display names. Any other code, or null,
     * gives null there, so a display must handle that case.
     */
    private String PAY_METHOD;//支付方式
    /**
     * Amount as text with no scale or currency handling, so copying it into RefundPreReq's
     * PAY_MONEY keeps its exact format.
     */
    private String PAY_MONEY;//支付金额
    private String PAY_TIME;//支付时间
    private String PAY_TYPE;//支付类型
    private String PAY_UNIT;//支付单位
    /**
     * Same name as the field returned in LJZHPayResp and sent in RefundPreReq.
     */
    private String TXN_DTL_ID;//交易明细ID
    private String USER_ID;//用户ID

    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    public String getMERCHANT_CODE() {
        return MERCHANT_CODE;
    }

    public void setMERCHANT_CODE(String MERCHANT_CODE) {
        this.MERCHANT_CODE = MERCHANT_CODE;
    }

    public String getORDER_DATE() {
        return ORDER_DATE;
    }

    public void setORDER_DATE(String ORDER_DATE) {
        this.ORDER_DATE = ORDER_DATE;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getORDER_SIGN() {
        return ORDER_SIGN;
    }

    public void setORDER_SIGN(String ORDER_SIGN) {
        this.ORDER_SIGN = ORDER_SIGN;
    }

    public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    public String getOTHER_MSG_1() {
        return OTHER_MSG_1;
    }

    public void setOTHER_MSG_1(String OTHER_MSG_1) {
        this.OTHER_MSG_1 = OTHER_MSG_1;
    }

    public String getOTHER_MSG_2() {
        return OTHER_MSG_2;
    }

    public void setOTHER_MSG_2(String OTHER_MSG_2) {
        this.OTHER_MSG_2 = OTHER_MSG_2;
    }

    public String getOTHER_MSG_3() {
        return OTHER_MSG_3;
    }

    public void setOTHER_MSG_3(String OTHER_MSG_3) {
        this.OTHER_MSG_3 = OTHER_MSG_3;
    }

    public String getOTHER_MSG_4() {
        return OTHER_MSG_4;
    }

    public void setOTHER_MSG_4(String OTHER_MSG_4) {
        this.OTHER_MSG_4 = OTHER_MSG_4;
    }

    public String getPAY_METHOD() {
        return PAY_METHOD;
    }

    public void setPAY_METHOD(String PAY_METHOD) {
        this.PAY_METHOD = PAY_METHOD;
    }

    public String getPAY_MONEY() {
        return PAY_MONEY;
    }

    public void setPAY_MONEY(String PAY_MONEY) {
        this.PAY_MONEY = PAY_MONEY;
    }

    public String getPAY_TIME() {
        return PAY_TIME;
    }

    public void setPAY_TIME(String PAY_TIME) {
        this.PAY_TIME = PAY_TIME;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public String getPAY_UNIT() {
        return PAY_UNIT;
    }

    public void setPAY_UNIT(String PAY_UNIT) {
        this.PAY_UNIT = PAY_UNIT;
    }

    public String getTXN_DTL_ID() {
        return TXN_DTL_ID;
    }

    public void setTXN_DTL_ID(String TXN_DTL_ID) {
        this.TXN_DTL_ID = TXN_DTL_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }
}
