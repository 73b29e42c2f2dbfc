/*
 * Reply to an account call. On top of the TRANSCODE, RTN_CODE and RTN_MSG that BaseResp parses and
 * judges, it holds the account's balance, numbers, status, type, city code and remark as strings,
 * each mapped by @JSONField to its upper-case key.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Extends the raw BaseResp, so getData returns Object and callers must cast it.
 */
public class AccountResp extends BaseResp {

    /**
     * TOTAL_BALANCE is kept as the server's string, so any numeric use has to parse it and handle
     * a null or malformed value.
     */
    private String TOTAL_BALANCE;
    private String CUSTOMER_NO;
    private String ACCOUNT_STATUS;
    private String SUBACCOUNT_NO;
    private String CITY_CODE;
    private String ACCOUNT_TYPE;
    private String REMARK;

    @JSONField(name = "TOTAL_BALANCE")
    public String getTOTAL_BALANCE() {
        return TOTAL_BALANCE;
    }

    public void setTOTAL_BALANCE(String value) {
        this.TOTAL_BALANCE = value;
    }

    @JSONField(name = "SUBACCOUNT_NO")
    public String getSUBACCOUNT_NO() {
        return SUBACCOUNT_NO;
    }

    public void setSUBACCOUNT_NO(String value) {
        this.SUBACCOUNT_NO = value;
    }

    @JSONField(name = "ACCOUNT_TYPE")
    public String getACCOUNT_TYPE() {
        return ACCOUNT_TYPE;
    }

    public void setACCOUNT_TYPE(String value) {
        this.ACCOUNT_TYPE = value;
    }

    @JSONField(name = "ACCOUNT_STATUS")
    public String getACCOUNT_STATUS() {
        return ACCOUNT_STATUS;
    }

    public void setACCOUNT_STATUS(String value) {
        this.ACCOUNT_STATUS = value;
    }

    @JSONField(name = "CUSTOMER_NO")
    public String getCUSTOMER_NO() {
        return CUSTOMER_NO;
    }

    public void setCUSTOMER_NO(String value) {
        this.CUSTOMER_NO = value;
    }

    @JSONField(name = "CITY_CODE")
    public String getCITY_CODE() {
        return CITY_CODE;
    }

    public void setCITY_CODE(String value) {
        this.CITY_CODE = value;
    }

    @JSONField(name = "REMARK")
    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String value) {
        this.REMARK = value;
    }
}
