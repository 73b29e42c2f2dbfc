package com.talbevo.yangzhou.card.model;

import com.a.a.a.b_2;

public class AccountResp extends BaseResp {

    private String TOTAL_BALANCE;
    private String CUSTOMER_NO;
    private String ACCOUNT_STATUS;
    private String SUBACCOUNT_NO;
    private String CITY_CODE;
    private String ACCOUNT_TYPE;
    private String REMARK;

    @b_2(b = "TOTAL_BALANCE")
    public String getTOTAL_BALANCE() {
        return TOTAL_BALANCE;
    }

    public void setTOTAL_BALANCE(String value) {
        this.TOTAL_BALANCE = value;
    }

    @b_2(b = "SUBACCOUNT_NO")
    public String getSUBACCOUNT_NO() {
        return SUBACCOUNT_NO;
    }

    public void setSUBACCOUNT_NO(String value) {
        this.SUBACCOUNT_NO = value;
    }

    @b_2(b = "ACCOUNT_TYPE")
    public String getACCOUNT_TYPE() {
        return ACCOUNT_TYPE;
    }

    public void setACCOUNT_TYPE(String value) {
        this.ACCOUNT_TYPE = value;
    }

    @b_2(b = "ACCOUNT_STATUS")
    public String getACCOUNT_STATUS() {
        return ACCOUNT_STATUS;
    }

    public void setACCOUNT_STATUS(String value) {
        this.ACCOUNT_STATUS = value;
    }

    @b_2(b = "CUSTOMER_NO")
    public String getCUSTOMER_NO() {
        return CUSTOMER_NO;
    }

    public void setCUSTOMER_NO(String value) {
        this.CUSTOMER_NO = value;
    }

    @b_2(b = "CITY_CODE")
    public String getCITY_CODE() {
        return CITY_CODE;
    }

    public void setCITY_CODE(String value) {
        this.CITY_CODE = value;
    }

    @b_2(b = "REMARK")
    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String value) {
        this.REMARK = value;
    }
}
