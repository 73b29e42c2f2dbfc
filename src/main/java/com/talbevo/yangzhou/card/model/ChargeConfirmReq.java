package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request model for confirming a card charge. Every field is a String and is sent under the key
 * given in its getter's JSONField annotation, which matches the field name exactly.
 */
public class ChargeConfirmReq {
  /**交易类型 */
  private String TRANSCODE;
  /**用户身份证号码*/
  private String CITIZEN_CARD_NO;
  /**子交易标识*/
  private String APP_FLAG = "20";
  /**充值次数累计*/
  private String CURR_COUNT;
  /**充值成功金额*/
  private String CRD_BAL_AFT;
  /**充值金额*/
  private String TXN_AMT;
  /**交易时间*/
  private String TXN_DT;
  /**卡交易序号*/
  private String CT_SEQ;
  /**业务流水号*/
  private String BUSINESS_NO;

  /**
   * The JSONField key must stay equal to the field name; renaming the getter alone does not change the
   * key that is sent.
   */
  @JSONField(name = "TRANSCODE")
  public String getTRANSCODE() {
    return TRANSCODE;
  }

  public void setTRANSCODE(String TRANSCODE) {
    this.TRANSCODE = TRANSCODE;
  }

  @JSONField(name = "CITIZEN_CARD_NO")
  public String getCITIZEN_CARD_NO() {
    return CITIZEN_CARD_NO;
  }

  public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
    this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
  }

  /**
   * APP_FLAG has no setter, so every request carries the initial value "20" set at its
   * declaration.
   */
  @JSONField(name = "APP_FLAG")
  public String getAPP_FLAG() {
    return APP_FLAG;
  }

  @JSONField(name = "CURR_COUNT")
  public String getCURR_COUNT() {
    return CURR_COUNT;
  }

  public void setCURR_COUNT(String CURR_COUNT) {
    this.CURR_COUNT = CURR_COUNT;
  }

  @JSONField(name = "CRD_BAL_AFT")
  public String getCRD_BAL_AFT() {
    return CRD_BAL_AFT;
  }

  public void setCRD_BAL_AFT(String CRD_BAL_AFT) {
    this.CRD_BAL_AFT = CRD_BAL_AFT;
  }

  @JSONField(name = "TXN_AMT")
  public String getTXN_AMT() {
    return TXN_AMT;
  }

  /**
   * The amount is upper-cased when it is stored. A null argument throws NullPointerException here,
   * unlike the other setters, which accept null.
   */
  public void setTXN_AMT(String TXN_AMT) {
    this.TXN_AMT = TXN_AMT.toUpperCase();
  }

  @JSONField(name = "TXN_DT")
  public String getTXN_DT() {
    return TXN_DT;
  }

  public void setTXN_DT(String TXN_DT) {
    this.TXN_DT = TXN_DT;
  }

  @JSONField(name = "CT_SEQ")
  public String getCT_SEQ() {
    return CT_SEQ;
  }

  public void setCT_SEQ(String CT_SEQ) {
    this.CT_SEQ = CT_SEQ;
  }

  @JSONField(name = "BUSINESS_NO")
  public String getBUSINESS_NO() {
    return BUSINESS_NO;
  }

  public void setBUSINESS_NO(String BUSINESS_NO) {
    this.BUSINESS_NO = BUSINESS_NO;
  }
}
