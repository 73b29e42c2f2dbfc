/*
 * Carries a request shaped like WaterPayReq: string fields with fixed initializers, plus a small
 * set the caller fills in. The arrears amount, pay amount, current balance and last balance all
 * start as the same twelve-character zero string, and the arrears count starts as "000". None of
 * these has a setter in this class, so their getters return those initial values. Only
 * SDQ_WATER_SETT_DATE, SDQ_WATER_USER_NO, SDQ_SMK_NUM, SDQ_BANK_NUM and the group from HOME_STYLE
 * through SDQ_TXN_DT have setters.
 */
package com.talbevo.yangzhou.card.model;

public class WaterReq {

    private String SDQ_WATER_SETT_DATE;    //申请日期
    private String SDQ_WATER_USER_NO;    //用户编号
    private String SDQ_WATER_WATER_DETAIL = "";    //冲次明细
    /**
     * Same fixed literal as in WaterPayReq, with no setter.
     */
    private String SDQ_WATER_OPR_NO = "13  0C0134";    //操作员号
    /**
     * Twelve zero characters, the same width as the pay amount, current balance and last balance
     * defaults below.
     */
    private String SDQ_WATER_ARR_AMOUNT = "000000000000";    //欠费金额
    private String SDQ_WATER_ADDRESS = "";    //注册地址
    private String SDQ_SMK_NUM;    //逻辑卡号
    private String SDQ_PRO_NO = "001";    //项目标识001
    private String SDQ_BANK_NUM;    //银行卡卡号
    /**
     * Fixed at "001", where WaterPayReq uses "002". This is the one preset literal that differs
     * between the two classes.
     */
    private String SDQ_TXN_TP = "001";    //交易类型001
    private String SDQ_WATER_PAY_AMOUNT = "000000000000";    //缴费金额
    /**
     * Three zero characters, unlike the twelve-character amount and balance defaults.
     */
    private String SDQ_WATER_ARR_COUNT = "000";    //欠费月
    private String SDQ_WATER_CURR_BALANCE = "000000000000";    //当前余额
    private String SDQ_BANK_NO = "13";    //银行标识号
    private String SDQ_REQ_RESP = "0";    //请求响应标志 0
    private String SDQ_RTN_CODE = "0000";    //返回码
    private String SDQ_RSVD = "001";    //保留域001
    private String SDQ_WATER_NAME = "";    //用户姓名
    /**
     * Exists only in this class, not in WaterPayReq, and has a fixed value with no setter.
     */
    private String SYS_ID = "2004";    //系统标识
    private String SDQ_WATER_LAST_BALANCE = "000000000000";    //上次余额
    private String SDQ_CASH_FLAG = "0";    //现金标志
    private String SDQ_MAC = "";    //MAC
    private String SDQ_CORP_NO = "004";    //社区标识

    /**
     * No default and no validation, so it stays null until setHOME_STYLE is called. It too exists
     * only in this class.
     */
    private String HOME_STYLE;    //住户类型

    /**
     * These five fields have getters and setters and start null.
     */
    private String LOGIN_NAME;
    private String USER_ID;
    private String TRANSCODE;
    private String PAY_TYPE;
    private String SDQ_TXN_DT;


    public void setSDQ_WATER_SETT_DATE(String SDQ_WATER_SETT_DATE) {
        this.SDQ_WATER_SETT_DATE = SDQ_WATER_SETT_DATE;
    }

    public void setSDQ_SMK_NUM(String SDQ_SMK_NUM) {
        this.SDQ_SMK_NUM = SDQ_SMK_NUM;
    }

    public void setSDQ_BANK_NUM(String SDQ_BANK_NUM) {
        this.SDQ_BANK_NUM = SDQ_BANK_NUM;
    }

    public String getHOME_STYLE() {
        return HOME_STYLE;
    }

    public void setHOME_STYLE(String HOME_STYLE) {
        this.HOME_STYLE = HOME_STYLE;
    }

    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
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

    public String getSYS_ID() {
        return SYS_ID;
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
}
