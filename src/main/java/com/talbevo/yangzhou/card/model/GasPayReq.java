/*
 * Payment request for the SDQ_GAS_ exchange, holding preset protocol header fields,
 * caller-supplied identifiers and SDQ_GAS_ bill fields. The preset header values and
 * SDQ_GAS_PAY_FLAG have getters but no setters, so every instance holds the same constants and
 * only the other fields vary. Nine of its bill fields share their names with GasResp, so a caller
 * can copy a query result across field by field before sending.
 */
package com.talbevo.yangzhou.card.model;

public class GasPayReq {

    /**
     * Apart from the transaction type, this header block matches the presets in GasReq value for
     * value, but the two classes do not share the values, so a change to one header constant has
     * to be made in both.
     */
    private String SDQ_PRO_NO = "001";//产品编码
    /**
     * This class uses "002" where GasReq uses "001"; by the code list noted in GasReq, that makes
     * this the payment message rather than the information query.
     */
    private String SDQ_TXN_TP = "002";//交易类型
    private String SDQ_BANK_NO = "13";//银行机构代码
    private String SDQ_REQ_RESP = "0";//请求/应答标示 请求：0 应答1
    private String SDQ_RTN_CODE = "0000";//返回码
    private String SDQ_RSVD = "001";//保留 “”填空，增加第三方产品编码为001
    private String SDQ_CASH_FLAG = "0";//现金标志 现金方式：00 转账方式：1 扬州缴费，默认现金

    private String SDQ_MAC = "";//校验MAC  目前不做安全校验，默认填空
    private String SDQ_CORP_NO = "006";//服务商企业编码 006
    /**
     * Has no default and no format check: the caller supplies the eight-digit date noted
     * alongside, and a string of the wrong length or order is sent unchanged.
     */
    private String SDQ_TXN_DT;//交易日期[格式yyyymmdd]
    private String CITIZEN_CARD_NO;//市民卡号
    private String TRANSCODE;//交易码
    /**
     * Nothing here generates or checks this number, so its uniqueness depends entirely on the
     * caller.
     */
    private String SDQ_BANK_NUM;//银行交易唯一编号
    private String USER_ID;//用户ID
    private String SDQ_SMK_NUM;//三电卡号
    private String PAY_TYPE;//缴费类型
    private String LOGIN_NAME;//用户名
    /**
     * Stored verbatim; this class neither computes nor verifies the signature.
     */
    private String ORDER_SIGN;//订单签名

    /**
     * Amounts and quantities stay strings with no parsing, scaling or sign check. Values copied
     * from GasResp arrive trimmed, and a reply value that was absent arrives as "" rather than
     * null.
     */
    private String SDQ_GAS_CURR_MONEY;//本次缴费金额
    private String SDQ_GAS_NAME;//用户名称
    private String SDQ_GAS_CURR_BALANCE;//应缴总额
    private String SDQ_GAS_PAY_NO;//缴费单号
    private String SDQ_GAS_LAST_BALANCE;//总表最后余额
    private String SDQ_GAS_PAY_MSG;//缴费信息
    private String SDQ_GAS_CURR_PAY;//当前购气量
    private String SDQ_GAS_USER_NO;//用户编号
    private String SDQ_GAS_ADDRESS;//用户地址
    /**
     * Preset to "0" and read-only like the header constants, so every payment built from this
     * class carries the same flag.
     */
    private String SDQ_GAS_PAY_FLAG = "0";//购气标识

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

    /**
     * Unlike the getters of GasResp, these return the raw field, so an unset value reads back as
     * null.
     */
    public String getSDQ_GAS_CURR_MONEY() {
        return SDQ_GAS_CURR_MONEY;
    }

    public void setSDQ_GAS_CURR_MONEY(String SDQ_GAS_CURR_MONEY) {
        this.SDQ_GAS_CURR_MONEY = SDQ_GAS_CURR_MONEY;
    }

    public String getSDQ_GAS_NAME() {
        return SDQ_GAS_NAME;
    }

    public void setSDQ_GAS_NAME(String SDQ_GAS_NAME) {
        this.SDQ_GAS_NAME = SDQ_GAS_NAME;
    }

    public String getSDQ_GAS_CURR_BALANCE() {
        return SDQ_GAS_CURR_BALANCE;
    }

    public void setSDQ_GAS_CURR_BALANCE(String SDQ_GAS_CURR_BALANCE) {
        this.SDQ_GAS_CURR_BALANCE = SDQ_GAS_CURR_BALANCE;
    }

    public String getSDQ_GAS_PAY_NO() {
        return SDQ_GAS_PAY_NO;
    }

    public void setSDQ_GAS_PAY_NO(String SDQ_GAS_PAY_NO) {
        this.SDQ_GAS_PAY_NO = SDQ_GAS_PAY_NO;
    }

    public String getSDQ_GAS_LAST_BALANCE() {
        return SDQ_GAS_LAST_BALANCE;
    }

    public void setSDQ_GAS_LAST_BALANCE(String SDQ_GAS_LAST_BALANCE) {
        this.SDQ_GAS_LAST_BALANCE = SDQ_GAS_LAST_BALANCE;
    }

    public String getSDQ_GAS_PAY_MSG() {
        return SDQ_GAS_PAY_MSG;
    }

    public void setSDQ_GAS_PAY_MSG(String SDQ_GAS_PAY_MSG) {
        this.SDQ_GAS_PAY_MSG = SDQ_GAS_PAY_MSG;
    }

    public String getSDQ_GAS_CURR_PAY() {
        return SDQ_GAS_CURR_PAY;
    }

    public void setSDQ_GAS_CURR_PAY(String SDQ_GAS_CURR_PAY) {
        this.SDQ_GAS_CURR_PAY = SDQ_GAS_CURR_PAY;
    }

    public String getSDQ_GAS_USER_NO() {
        return SDQ_GAS_USER_NO;
    }

    public void setSDQ_GAS_USER_NO(String SDQ_GAS_USER_NO) {
        this.SDQ_GAS_USER_NO = SDQ_GAS_USER_NO;
    }

    public String getSDQ_GAS_ADDRESS() {
        return SDQ_GAS_ADDRESS;
    }

    public void setSDQ_GAS_ADDRESS(String SDQ_GAS_ADDRESS) {
        this.SDQ_GAS_ADDRESS = SDQ_GAS_ADDRESS;
    }

    public String getSDQ_GAS_PAY_FLAG() {
        return SDQ_GAS_PAY_FLAG;
    }
}
