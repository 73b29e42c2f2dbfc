/*
 * Carries a request as a mutable bean of strings, many preset by their initializers and the rest
 * filled in by the caller through setters. Its SDQ_ fields match WaterReq name for name, but the
 * defaults differ: SDQ_TXN_TP is "002" here and "001" there. The arrears amount, pay amount,
 * arrears count and both balances start null here, where WaterReq zero-fills them, so a caller
 * that skips those setters leaves them null. ORDER_SIGN and CITIZEN_CARD_NO exist only in this
 * class, and SYS_ID and HOME_STYLE only in WaterReq.
 */
package com.talbevo.yangzhou.card.model;

public class WaterPayReq {

    /**
     * Has no default and no format check, so it holds whatever string the caller passes to
     * setSDQ_WATER_SETT_DATE, or null if the setter is never called.
     */
    private String SDQ_WATER_SETT_DATE;    //申请日期
    private String SDQ_WATER_USER_NO;    //用户编号
    /**
     * Fields initialized to "" hold an empty string rather than null. This class has no setter for
     * any of them, so their getters return the initializer.
     */
    private String SDQ_WATER_WATER_DETAIL = "";    //冲次明细
    /**
     * Fixed literal with no setter, identical to the one in WaterReq. The two classes keep
     * separate copies, so changing one does not change the other.
     */
    private String SDQ_WATER_OPR_NO = "13  0C0134";    //操作员号
    /**
     * Unlike WaterReq, this field has no zero-filled default and stays null until
     * setSDQ_WATER_ARR_AMOUNT is called. The same holds for the pay amount, arrears count, current
     * balance and last balance fields.
     */
    private String SDQ_WATER_ARR_AMOUNT;    //欠费金额
    private String SDQ_WATER_ADDRESS = "";    //注册地址
    private String SDQ_SMK_NUM;    //逻辑卡号
    private String SDQ_PRO_NO = "001";    //项目标识001
    private String SDQ_BANK_NUM;    //银行卡卡号
    /**
     * Fixed at "002" with no setter. WaterReq fixes "001", and this is the only SDQ_ field where
     * both classes preset different literals.
     */
    private String SDQ_TXN_TP = "002";    //交易类型
    private String SDQ_WATER_PAY_AMOUNT;    //缴费金额
    private String SDQ_WATER_ARR_COUNT;    //欠费月
    private String SDQ_WATER_CURR_BALANCE;    //当前余额
    private String SDQ_BANK_NO = "13";    //银行标识号
    /**
     * The request/response flag, return code, reserved field, cash flag and SDQ_CORP_NO are preset
     * and have no setter here, so every instance returns the same values from their getters.
     */
    private String SDQ_REQ_RESP = "0";    //请求响应标志 0
    private String SDQ_RTN_CODE = "0000";    //返回码
    private String SDQ_RSVD = "001";    //保留域001
    private String SDQ_WATER_NAME = "";    //用户姓名
    private String SDQ_CASH_FLAG = "0";    //现金标志
    private String SDQ_MAC = "";    //MAC
    private String SDQ_CORP_NO = "004";    //社区标识
    /**
     * USER_ID and the fields declared below it all have a getter and a setter and no initializer,
     * so each is null until assigned.
     */
    private String USER_ID;

    private String ORDER_SIGN;
    private String PAY_TYPE;
    private String LOGIN_NAME;
    private String TRANSCODE;
    private String SDQ_TXN_DT;
    private String CITIZEN_CARD_NO;
    private String SDQ_WATER_LAST_BALANCE;

    public void setSDQ_WATER_LAST_BALANCE(String SDQ_WATER_LAST_BALANCE) {
        this.SDQ_WATER_LAST_BALANCE = SDQ_WATER_LAST_BALANCE;
    }

    public void setSDQ_WATER_ARR_COUNT(String SDQ_WATER_ARR_COUNT) {
        this.SDQ_WATER_ARR_COUNT = SDQ_WATER_ARR_COUNT;
    }

    public void setSDQ_WATER_PAY_AMOUNT(String SDQ_WATER_PAY_AMOUNT) {
        this.SDQ_WATER_PAY_AMOUNT = SDQ_WATER_PAY_AMOUNT;
    }

    public void setSDQ_WATER_CURR_BALANCE(String SDQ_WATER_CURR_BALANCE) {
        this.SDQ_WATER_CURR_BALANCE = SDQ_WATER_CURR_BALANCE;
    }

    public void setSDQ_WATER_ARR_AMOUNT(String SDQ_WATER_ARR_AMOUNT) {
        this.SDQ_WATER_ARR_AMOUNT = SDQ_WATER_ARR_AMOUNT;
    }

    public void setSDQ_WATER_SETT_DATE(String SDQ_WATER_SETT_DATE) {
        this.SDQ_WATER_SETT_DATE = SDQ_WATER_SETT_DATE;
    }

    public void setSDQ_SMK_NUM(String SDQ_SMK_NUM) {
        this.SDQ_SMK_NUM = SDQ_SMK_NUM;
    }

    public void setSDQ_BANK_NUM(String SDQ_BANK_NUM) {
        this.SDQ_BANK_NUM = SDQ_BANK_NUM;
    }

    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    public String getSDQ_TXN_DT() {
        return SDQ_TXN_DT;
    }

    public void setSDQ_TXN_DT(String SDQ_TXN_DT) {
        this.SDQ_TXN_DT = SDQ_TXN_DT;
    }

    public String getSDQ_WATER_WATER_DETAIL() {
        return SDQ_WATER_WATER_DETAIL;
    }

    public String getSDQ_WATER_SETT_DATE() {
        return SDQ_WATER_SETT_DATE;
    }

    public void setSDQ_WATER_USER_NO(String SDQ_WATER_USER_NO) {
        this.SDQ_WATER_USER_NO = SDQ_WATER_USER_NO;
    }

    public String getSDQ_WATER_USER_NO() {
        return SDQ_WATER_USER_NO;
    }

    public String getSDQ_WATER_OPR_NO() {
        return SDQ_WATER_OPR_NO;
    }

    public String getSDQ_WATER_ARR_AMOUNT() {
        return SDQ_WATER_ARR_AMOUNT;
    }

    public String getSDQ_WATER_ADDRESS() {
        return SDQ_WATER_ADDRESS;
    }

    public String getSDQ_SMK_NUM() {
        return SDQ_SMK_NUM;
    }

    public String getSDQ_PRO_NO() {
        return SDQ_PRO_NO;
    }

    public String getSDQ_BANK_NUM() {
        return SDQ_BANK_NUM;
    }

    public String getSDQ_TXN_TP() {
        return SDQ_TXN_TP;
    }

    public String getSDQ_WATER_PAY_AMOUNT() {
        return SDQ_WATER_PAY_AMOUNT;
    }

    public String getSDQ_WATER_ARR_COUNT() {
        return SDQ_WATER_ARR_COUNT;
    }

    public String getSDQ_WATER_CURR_BALANCE() {
        return SDQ_WATER_CURR_BALANCE;
    }

    public String getSDQ_BANK_NO() {
        return SDQ_BANK_NO;
    }

    public String getSDQ_REQ_RESP() {
        return SDQ_REQ_RESP;
    }

    public String getSDQ_RTN_CODE() {
        return SDQ_RTN_CODE;
    }

    public String getSDQ_RSVD() {
        return SDQ_RSVD;
    }

    public String getSDQ_WATER_NAME() {
        return SDQ_WATER_NAME;
    }

    public String getSDQ_WATER_LAST_BALANCE() {
        return SDQ_WATER_LAST_BALANCE;
    }

    public String getSDQ_CASH_FLAG() {
        return SDQ_CASH_FLAG;
    }

    public String getSDQ_MAC() {
        return SDQ_MAC;
    }

    public String getSDQ_CORP_NO() {
        return SDQ_CORP_NO;
    }

    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    public String getORDER_SIGN() {
        return ORDER_SIGN;
    }

    public void setORDER_SIGN(String ORDER_SIGN) {
        this.ORDER_SIGN = ORDER_SIGN;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }
}
