/*
 * Holds three Strings whose getters carry fastjson JSONField annotations naming each key exactly
 * as its field.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CityCardBean {

  /** 市民卡号 */
  private String CARDP_CODE;

  /** 身份证号 */
  private String CITIZEN_CARD_NO;

  /** 是否挂失 0正常 1挂失 */
  private String FLAG;

  @JSONField(name = "CARDP_CODE")
  public String getCARDP_CODE() {
    return CARDP_CODE;
  }

  public void setCARDP_CODE(String CARDP_CODE) {
    this.CARDP_CODE = CARDP_CODE;
  }

  @JSONField(name = "CITIZEN_CARD_NO")
  public String getCITIZEN_CARD_NO() {
    return CITIZEN_CARD_NO;
  }

  public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
    this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
  }

  @JSONField(name = "FLAG")
  public String getFLAG() {
    return FLAG;
  }

  /**
   * Any string is stored unchecked, including null or values other than the two the field comment
   * lists.
   */
  public void setFLAG(String FLAG) {
    this.FLAG = FLAG;
  }
}
