/*
 * Extends BaseResp with three String fields, each with a plain getter and setter that store and
 * return the value unchanged. Unlike ElecQueryResp, its getters can return null and keep
 * surrounding whitespace.
 */
package com.talbevo.yangzhou.card.model;

public class ElecPayResp extends BaseResp {

  /**公司订单号*/
  private String SDQ_ELEC_OPR_NO;

  /**返回消息*/
  private String SDQ_ELEC_RTN_MSG;

  /**用户编号*/
  private String SDQ_ELEC_USER_NO;


  public String getSDQ_ELEC_OPR_NO() {
    return SDQ_ELEC_OPR_NO;
  }

  public void setSDQ_ELEC_OPR_NO(String SDQ_ELEC_OPR_NO) {
    this.SDQ_ELEC_OPR_NO = SDQ_ELEC_OPR_NO;
  }

  public String getSDQ_ELEC_RTN_MSG() {
    return SDQ_ELEC_RTN_MSG;
  }

  public void setSDQ_ELEC_RTN_MSG(String SDQ_ELEC_RTN_MSG) {
    this.SDQ_ELEC_RTN_MSG = SDQ_ELEC_RTN_MSG;
  }

  public String getSDQ_ELEC_USER_NO() {
    return SDQ_ELEC_USER_NO;
  }

  public void setSDQ_ELEC_USER_NO(String SDQ_ELEC_USER_NO) {
    this.SDQ_ELEC_USER_NO = SDQ_ELEC_USER_NO;
  }
}
