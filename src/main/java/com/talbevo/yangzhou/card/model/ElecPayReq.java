/*
 * Gathers the fields of a payment request as Strings. Values that vary per request come in through
 * setters: user, card and bank numbers, date, amounts, details and signature. The fixed protocol
 * fields start with defaults and have only getters, so each instance carries the same defaults.
 * Its SDQ_TXN_TP default differs from the one in ElecQueryReq, and every other default the two
 * classes share matches. Accessors store and return values unchanged, so a field that is never set
 * reads back as null.
 */
package com.talbevo.yangzhou.card.model;

public class ElecPayReq {

  /** 交易类型 */
  private String TRANSCODE;

  /** 用户id */
  private String USER_ID;

  /** 支付方式 */
  private String PAY_TYPE;

  /**支付账号(用户登录电话号码或邮箱)*/
  private String LOGIN_NAME;

  /** 智能卡卡号 */
  private String SDQ_SMK_NUM;

  /** 银行卡号 */
  private String SDQ_BANK_NUM;

  /** 项目编号 */
  private String SDQ_PRO_NO = "001";

  /** 交易类型 */
  private String SDQ_TXN_TP = "002";

  /** 交易日期 */
  private String SDQ_TXN_DT;

  /** 银行代码 */
  private String SDQ_BANK_NO = "13";

  /** 银行网点代码 */
  private String SDQ_ELEC_BANK_BRANCH_NO = "13 203  ";

  /** 请求响应标志 */
  private String SDQ_REQ_RESP = "0";

  /** 应答码 */
  private String SDQ_RTN_CODE = "0000";

  /** 预留字段 */
  private String SDQ_RSVD = "001";

  /** 操作员 */
  private String SDQ_ELEC_OPR_NO = "134 ";

  /** 现金标志 */
  private String SDQ_CASH_FLAG = "0";

  /** 校验数据 */
  private String SDQ_MAC = "";

  /** 合作商号 */
  private String SDQ_CORP_NO = "005";

  /**订单签名信息*/
  private String ORDER_SIGN;

  /**户号条数*/
  private String SDQ_ELEC_ARR_COUNT;

  /**缴费总金额*/
  private String SDQ_ELEC_ARR_AMOUNT;

  /**用户编号*/
  private String SDQ_ELEC_USER_NO;

  /**历次欠费明细*/
  private String SDQ_ELEC_DETAILS;

  /**滞纳金额*/
  private String SDQ_ELEC_DELAY_AMOUNT;

  /**市民卡号*/
  private String CITIZEN_CARD_NO;

  /**
   * The getters here carry no JSONField annotation, unlike ChargeConfirmReq, so field naming depends on
   * whatever serializer is used.
   */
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

  /**
   * Stored without any format or length check; the same holds for every setter in this class.
   */
  public void setSDQ_SMK_NUM(String SDQ_SMK_NUM) {
    this.SDQ_SMK_NUM = SDQ_SMK_NUM;
  }

  public void setSDQ_BANK_NUM(String SDQ_BANK_NUM) {
    this.SDQ_BANK_NUM = SDQ_BANK_NUM;
  }

  /**
   * No setter exists, so this getter always returns the default, inner and trailing spaces
   * included.
   */
  public String getSDQ_ELEC_BANK_BRANCH_NO() {
    return SDQ_ELEC_BANK_BRANCH_NO;
  }

  /**
   * Also fixed with no setter; the trailing space in the default is returned as is.
   */
  public String getSDQ_ELEC_OPR_NO() {
    return SDQ_ELEC_OPR_NO;
  }

  public String getSDQ_ELEC_USER_NO() {
    return SDQ_ELEC_USER_NO;
  }

  public void setSDQ_ELEC_USER_NO(String SDQ_ELEC_USER_NO) {
    this.SDQ_ELEC_USER_NO = SDQ_ELEC_USER_NO;
  }

  public String getTRANSCODE() {
    return TRANSCODE;
  }

  public void setTRANSCODE(String TRANSCODE) {
    this.TRANSCODE = TRANSCODE;
  }

  /**
   * The date is kept as the caller's string; no format is imposed or parsed here.
   */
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

  /**
   * With no setter, this always returns the empty string it starts with.
   */
  public String getSDQ_MAC() {
    return SDQ_MAC;
  }

  public String getSDQ_CORP_NO() {
    return SDQ_CORP_NO;
  }

  /**
   * Unlike ElecQueryReq, this request also carries a citizen card number, set and read unchanged.
   */
  public String getCITIZEN_CARD_NO() {
    return CITIZEN_CARD_NO;
  }

  public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
    this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
  }

  /**
   * Count, total amount, details and delay amount are set independently; nothing here checks that
   * they agree with one another.
   */
  public String getSDQ_ELEC_ARR_COUNT() {
    return SDQ_ELEC_ARR_COUNT;
  }

  public void setSDQ_ELEC_ARR_COUNT(String SDQ_ELEC_ARR_COUNT) {
    this.SDQ_ELEC_ARR_COUNT = SDQ_ELEC_ARR_COUNT;
  }

  public String getORDER_SIGN() {
    return ORDER_SIGN;
  }

  /**
   * The signature is neither computed nor verified by this class; it is returned exactly as the
   * caller set it.
   */
  public void setORDER_SIGN(String ORDER_SIGN) {
    this.ORDER_SIGN = ORDER_SIGN;
  }

  public String getSDQ_ELEC_ARR_AMOUNT() {
    return SDQ_ELEC_ARR_AMOUNT;
  }

  public void setSDQ_ELEC_ARR_AMOUNT(String SDQ_ELEC_ARR_AMOUNT) {
    this.SDQ_ELEC_ARR_AMOUNT = SDQ_ELEC_ARR_AMOUNT;
  }

  public String getSDQ_ELEC_DETAILS() {
    return SDQ_ELEC_DETAILS;
  }

  public void setSDQ_ELEC_DETAILS(String SDQ_ELEC_DETAILS) {
    this.SDQ_ELEC_DETAILS = SDQ_ELEC_DETAILS;
  }

  public String getSDQ_ELEC_DELAY_AMOUNT() {
    return SDQ_ELEC_DELAY_AMOUNT;
  }

  public void setSDQ_ELEC_DELAY_AMOUNT(String SDQ_ELEC_DELAY_AMOUNT) {
    this.SDQ_ELEC_DELAY_AMOUNT = SDQ_ELEC_DELAY_AMOUNT;
  }

}
