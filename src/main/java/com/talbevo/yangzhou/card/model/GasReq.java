/*
 * Query request for the gas exchange that sends transaction type "001", adding SYS_ID to header
 * presets that otherwise match GasPayReq. Header fields are fixed at construction and have only
 * getters. The identifiers, date, HOME_STYLE and account number come from the caller, and nothing
 * here checks that they are present.
 */
package com.talbevo.yangzhou.card.model;

public class GasReq {

    private String SDQ_PRO_NO = "001";//产品编码
    /**
     * Fixed at "001" with no setter, so this class cannot send the other types its note lists;
     * GasPayReq carries "002".
     */
    private String SDQ_TXN_TP = "001";//交易类型 001信息查询； 002缴费；006撤销冲正
    private String SDQ_BANK_NO = "13";//银行机构代码
    private String SDQ_REQ_RESP = "0";//请求/应答标示 请求：0 应答：1
    private String SDQ_RTN_CODE = "0000";//返回码
    private String SDQ_RSVD = "001";//保留 “”填空，增加第三方产品编码为001
    /**
     * Only this request carries a system code; GasPayReq has no such field.
     */
    private String SYS_ID = "2004";//系统编码
    private String SDQ_CASH_FLAG = "0";//现金标志 现金方式：00 转账方式：1 扬州缴费，默认现金
    private String SDQ_MAC = "";//校验MAC  目前不做安全校验，默认填空
    private String SDQ_CORP_NO = "006";//服务商企业编码 006
    private String SDQ_TXN_DT;//交易日期[格式yyyymmdd]
    /**
     * HOME_STYLE has no preset; FeeBean carries a field of the same name.
     */
    private String HOME_STYLE;

    private String TRANSCODE;//交易码
    private String SDQ_BANK_NUM;//银行交易唯一编号
    private String USER_ID;//用户ID
    private String SDQ_SMK_NUM;//三电卡号
    /**
     * GasResp and GasPayReq use the same field name, so the number sent here can be carried
     * through the reply into a payment.
     */
    private String SDQ_GAS_USER_NO;//用户编号
    private String PAY_TYPE;//缴费类型
    private String LOGIN_NAME;//用户名

    /**
     * These setters assign without trimming or validation, so null or blank identifiers are sent
     * as given.
     */
    public void setSDQ_BANK_NUM(String SDQ_BANK_NUM) {
        this.SDQ_BANK_NUM = SDQ_BANK_NUM;
    }

    public void setSDQ_SMK_NUM(String SDQ_SMK_NUM) {
        this.SDQ_SMK_NUM = SDQ_SMK_NUM;
    }

    public String getHOME_STYLE() {
        return HOME_STYLE;
    }

    public void setHOME_STYLE(String HOME_STYLE) {
        this.HOME_STYLE = HOME_STYLE;
    }

    public String getSDQ_GAS_USER_NO() {
        return SDQ_GAS_USER_NO;
    }

    public void setSDQ_GAS_USER_NO(String SDQ_GAS_USER_NO) {
        this.SDQ_GAS_USER_NO = SDQ_GAS_USER_NO;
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

    /**
     * Like the other preset getters, it returns the initializer value, because no setter can
     * replace it.
     */
    public String getSYS_ID() {
        return SYS_ID;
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
