/*
 * Holds a response that adds eight string fields and a nested item list to BaseResp. Each string
 * getter normalizes on read: null or empty gives "", and anything else is trimmed. For example, a
 * stored "  12.30 " comes back as "12.30", and a whitespace-only value comes back as "". Setters
 * store the raw value, so a field may still hold null or padding; only the getters guarantee a
 * non-null result. getList() does no such defaulting.
 */
package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

import java.util.List;

public class WaterResp extends BaseResp {

    private String SDQ_WATER_LAST_BALANCE;    //上次余额
    private String SDQ_WATER_ARR_COUNT;    //欠费月
    private String SDQ_WATER_PAY_AMOUNT;    //缴费金额
    private String SDQ_WATER_CURR_BALANCE;    //当前余额
    private String SDQ_WATER_ARR_AMOUNT;    //欠费金额
    private String SDQ_WATER_NAME;    //用户姓名
    private String SDQ_WATER_ADDRESS;    //注册地址
    private String SDQ_WATER_USER_NO;    //用户编号

    /**
     * Unlike the string fields, a null here passes through getList() unchanged.
     */
    private ListBean list;

    public String getSDQ_WATER_ADDRESS() {
        // TextUtils.isEmpty is true for both null and length zero, so the ternary never calls
        // trim() on null. trim() then strips leading and trailing whitespace, so "  Main Rd "
        // becomes "Main Rd". The other seven string getters follow the same pattern.
        return TextUtils.isEmpty(SDQ_WATER_ADDRESS) ? "" : SDQ_WATER_ADDRESS.trim();
    }

    public void setSDQ_WATER_ADDRESS(String SDQ_WATER_ADDRESS) {
        this.SDQ_WATER_ADDRESS = SDQ_WATER_ADDRESS;
    }

    public String getSDQ_WATER_ARR_AMOUNT() {
        return TextUtils.isEmpty(SDQ_WATER_ARR_AMOUNT) ? "" : SDQ_WATER_ARR_AMOUNT.trim();
    }

    public void setSDQ_WATER_ARR_AMOUNT(String SDQ_WATER_ARR_AMOUNT) {
        this.SDQ_WATER_ARR_AMOUNT = SDQ_WATER_ARR_AMOUNT;
    }

    public String getSDQ_WATER_ARR_COUNT() {
        return TextUtils.isEmpty(SDQ_WATER_ARR_COUNT) ? "" : SDQ_WATER_ARR_COUNT.trim();
    }

    public void setSDQ_WATER_ARR_COUNT(String SDQ_WATER_ARR_COUNT) {
        this.SDQ_WATER_ARR_COUNT = SDQ_WATER_ARR_COUNT;
    }

    public String getSDQ_WATER_CURR_BALANCE() {
        return TextUtils.isEmpty(SDQ_WATER_CURR_BALANCE) ? "" : SDQ_WATER_CURR_BALANCE.trim();
    }

    public void setSDQ_WATER_CURR_BALANCE(String SDQ_WATER_CURR_BALANCE) {
        this.SDQ_WATER_CURR_BALANCE = SDQ_WATER_CURR_BALANCE;
    }

    public String getSDQ_WATER_LAST_BALANCE() {
        return TextUtils.isEmpty(SDQ_WATER_LAST_BALANCE) ? "" : SDQ_WATER_LAST_BALANCE.trim();
    }

    public void setSDQ_WATER_LAST_BALANCE(String SDQ_WATER_LAST_BALANCE) {
        this.SDQ_WATER_LAST_BALANCE = SDQ_WATER_LAST_BALANCE;
    }

    public String getSDQ_WATER_NAME() {
        return TextUtils.isEmpty(SDQ_WATER_NAME) ? "" : SDQ_WATER_NAME.trim();
    }

    public void setSDQ_WATER_NAME(String SDQ_WATER_NAME) {
        this.SDQ_WATER_NAME = SDQ_WATER_NAME;
    }

    public String getSDQ_WATER_PAY_AMOUNT() {
        return TextUtils.isEmpty(SDQ_WATER_PAY_AMOUNT) ? "" : SDQ_WATER_PAY_AMOUNT.trim();
    }

    public void setSDQ_WATER_PAY_AMOUNT(String SDQ_WATER_PAY_AMOUNT) {
        this.SDQ_WATER_PAY_AMOUNT = SDQ_WATER_PAY_AMOUNT;
    }

    public String getSDQ_WATER_USER_NO() {
        return TextUtils.isEmpty(SDQ_WATER_USER_NO) ? "" : SDQ_WATER_USER_NO.trim();
    }

    public void setSDQ_WATER_USER_NO(String SDQ_WATER_USER_NO) {
        this.SDQ_WATER_USER_NO = SDQ_WATER_USER_NO;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * May be null or empty, and elements are returned as stored, with no trimming applied to
         * them.
         */
        private java.util.List<DetailsBean> ITEM;

        public List<DetailsBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<DetailsBean> ITEM) {
            this.ITEM = ITEM;
        }
    }
}
