/*
 * Carries the values one screen hands to the next: page title and URL, an optional POST body, an
 * order id, a list of service points and the card top-up details. A sender fills only what the
 * target needs; unset strings stay null, numbers stay 0 and the flag stays false. NewsListAdapter,
 * for one, fills only title and url, turns the bean into JSON and passes it under json_param.
 */
package com.talbevo.yangzhou.card.route;

import com.talbevo.yangzhou.card.model.FwwdBean;
import com.talbevo.yangzhou.card.model.GetOrderResp;

import java.util.List;

/**
 * 页面跳转参数,以JSON放在 json_param 中传递
 */
public class ParamBean {

    private String title;
    private String url;
    private String body;//POST提交的内容
    private String orderId;
    /**
     * A whole list travels inside the same JSON; it stays null unless a screen sets it.
     */
    private List<FwwdBean> fwwdBeanList;

    private String CITIZEN_CARD_NO;//市民卡号
    /**
     * Both money fields are whole fen, so 1050 means 10.50 yuan; an int holds at most 2147483647
     * fen.
     */
    private int balance;//卡内余额(分)
    private int amount;//充值金额(分)
    /**
     * Left unset it is 0, the NFC case.
     */
    private int chargeType;//0:NFC 1:蓝牙
    /**
     * False by default; its getter is isOldCard, not getOldCard.
     */
    private boolean oldCard;
    private String oldCardType;
    /**
     * The count is text, unlike the int balance and amount.
     */
    private String oldCardCount;
    /**
     * A whole reply object nests here, so the target screen receives it inside the same JSON.
     */
    private GetOrderResp getOrderResp;
    private String TXN_DTL_ID;//交易明细ID
    private String PAY_METHOD;//支付方式

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<FwwdBean> getFwwdBeanList() {
        return fwwdBeanList;
    }

    public void setFwwdBeanList(List<FwwdBean> fwwdBeanList) {
        this.fwwdBeanList = fwwdBeanList;
    }

    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public boolean isOldCard() {
        return oldCard;
    }

    public void setOldCard(boolean oldCard) {
        this.oldCard = oldCard;
    }

    public String getOldCardType() {
        return oldCardType;
    }

    public void setOldCardType(String oldCardType) {
        this.oldCardType = oldCardType;
    }

    public String getOldCardCount() {
        return oldCardCount;
    }

    public void setOldCardCount(String oldCardCount) {
        this.oldCardCount = oldCardCount;
    }

    public GetOrderResp getGetOrderResp() {
        return getOrderResp;
    }

    public void setGetOrderResp(GetOrderResp getOrderResp) {
        this.getOrderResp = getOrderResp;
    }

    public String getTXN_DTL_ID() {
        return TXN_DTL_ID;
    }

    public void setTXN_DTL_ID(String TXN_DTL_ID) {
        this.TXN_DTL_ID = TXN_DTL_ID;
    }

    public String getPAY_METHOD() {
        return PAY_METHOD;
    }

    public void setPAY_METHOD(String PAY_METHOD) {
        this.PAY_METHOD = PAY_METHOD;
    }
}
