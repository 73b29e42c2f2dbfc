/*
 * Adds to BaseResp nine SDQ_GAS_ bill strings, and all nine getters normalize on read. Null or
 * empty text becomes an empty string and anything else is trimmed, so callers can display or
 * compare values without null checks. Setters store whatever they receive, so the fields
 * themselves may still hold null or padded text.
 */
package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

public class GasResp extends BaseResp {

    private String SDQ_GAS_CURR_MONEY;//本次缴费金额
    private String SDQ_GAS_NAME;//用户名称
    private String SDQ_GAS_CURR_BALANCE;//应缴总额
    private String SDQ_GAS_PAY_NO;//缴费单号
    private String SDQ_GAS_LAST_BALANCE;//表卡内余额，欠费金额
    private String SDQ_GAS_PAY_MSG;//缴费信息
    private String SDQ_GAS_CURR_PAY;//当前购气量
    private String SDQ_GAS_USER_NO;//用户编号
    private String SDQ_GAS_ADDRESS;//用户地址

    public String getSDQ_GAS_ADDRESS() {
        // TextUtils.isEmpty is true for null and for zero-length text, so both return an empty
        // string. "  A  " returns "A", and text made only of spaces passes that test and then
        // trims to an empty string.
        return TextUtils.isEmpty(SDQ_GAS_ADDRESS)?"":SDQ_GAS_ADDRESS.trim();
    }

    public void setSDQ_GAS_ADDRESS(String SDQ_GAS_ADDRESS) {
        // Setters keep the raw value and only reads through the getters are normalized, so code
        // that reads the field directly sees untrimmed text.
        this.SDQ_GAS_ADDRESS = SDQ_GAS_ADDRESS;
    }

    public String getSDQ_GAS_CURR_BALANCE() {
        return TextUtils.isEmpty(SDQ_GAS_CURR_BALANCE)?"":SDQ_GAS_CURR_BALANCE.trim();
    }

    public void setSDQ_GAS_CURR_BALANCE(String SDQ_GAS_CURR_BALANCE) {
        this.SDQ_GAS_CURR_BALANCE = SDQ_GAS_CURR_BALANCE;
    }

    public String getSDQ_GAS_CURR_MONEY() {
        return TextUtils.isEmpty(SDQ_GAS_CURR_MONEY)?"":SDQ_GAS_CURR_MONEY.trim();
    }

    public void setSDQ_GAS_CURR_MONEY(String SDQ_GAS_CURR_MONEY) {
        this.SDQ_GAS_CURR_MONEY = SDQ_GAS_CURR_MONEY;
    }

    public String getSDQ_GAS_CURR_PAY() {
        return TextUtils.isEmpty(SDQ_GAS_CURR_PAY)?"":SDQ_GAS_CURR_PAY.trim();
    }

    public void setSDQ_GAS_CURR_PAY(String SDQ_GAS_CURR_PAY) {
        this.SDQ_GAS_CURR_PAY = SDQ_GAS_CURR_PAY;
    }

    public String getSDQ_GAS_LAST_BALANCE() {
        // Trimming does not parse: a balance of " 12.50 " comes back as "12.50", and the caller
        // still has to convert it.
        return TextUtils.isEmpty(SDQ_GAS_LAST_BALANCE)?"":SDQ_GAS_LAST_BALANCE.trim();
    }

    public void setSDQ_GAS_LAST_BALANCE(String SDQ_GAS_LAST_BALANCE) {
        this.SDQ_GAS_LAST_BALANCE = SDQ_GAS_LAST_BALANCE;
    }

    public String getSDQ_GAS_NAME() {
        return TextUtils.isEmpty(SDQ_GAS_NAME)?"":SDQ_GAS_NAME.trim();
    }

    public void setSDQ_GAS_NAME(String SDQ_GAS_NAME) {
        this.SDQ_GAS_NAME = SDQ_GAS_NAME;
    }

    public String getSDQ_GAS_PAY_MSG() {
        return TextUtils.isEmpty(SDQ_GAS_PAY_MSG)?"":SDQ_GAS_PAY_MSG.trim();
    }

    public void setSDQ_GAS_PAY_MSG(String SDQ_GAS_PAY_MSG) {
        this.SDQ_GAS_PAY_MSG = SDQ_GAS_PAY_MSG;
    }

    public String getSDQ_GAS_PAY_NO() {
        return TextUtils.isEmpty(SDQ_GAS_PAY_NO)?"":SDQ_GAS_PAY_NO.trim();
    }

    public void setSDQ_GAS_PAY_NO(String SDQ_GAS_PAY_NO) {
        this.SDQ_GAS_PAY_NO = SDQ_GAS_PAY_NO;
    }

    public String getSDQ_GAS_USER_NO() {
        return TextUtils.isEmpty(SDQ_GAS_USER_NO)?"":SDQ_GAS_USER_NO.trim();
    }

    public void setSDQ_GAS_USER_NO(String SDQ_GAS_USER_NO) {
        this.SDQ_GAS_USER_NO = SDQ_GAS_USER_NO;
    }


}
