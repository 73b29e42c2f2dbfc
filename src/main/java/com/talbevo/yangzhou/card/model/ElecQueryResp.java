/*
 * Holds the result of a query as Strings plus a nested list of item records. Most top-level
 * getters normalize on read: TextUtils.isEmpty sends null and empty values to "", and anything
 * else is trimmed, so callers get a non-null string. Setters store the raw value, so the field
 * keeps any padding and each read trims again. SDQ_ELEC_ELEC_MSG, list and the fields of the
 * nested items are returned as stored and may be null.
 */
package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

import java.util.List;

/**
 * Extends BaseResp; the normalizing getters below apply only to the fields this class declares.
 */
public class ElecQueryResp extends BaseResp {

  /** 用户号 */
  private String SDQ_ELEC_USER_NO;

  /** 供电单位编号 */
  private String SDQ_ELEC_CORP_CODE;

  /** 供电单位 */
  private String SDQ_ELEC_CORP_NAME;

  /** 户名 */
  private String SDQ_ELEC_NAME;

  /** 用电地址 */
  private String SDQ_ELEC_ADDRESS;

  /**最低应缴金额*/
  private String SDQ_ELEC_MINI_AMOUNT;

  /**应缴金额*/
  private String SDQ_ELEC_DELAY_AMOUNT;

  /**滞纳条数*/
  private String SDQ_ELEC_ARR_COUNT;

  /**缴费总金额*/
  private String SDQ_ELEC_ARR_AMOUNT;

  /**电费上期底数*/
  private String SDQ_ELEC_TEMP_BALANCE;

  /**电费条数*/
  private String SDQ_ELEC_ELEC_COUNT;

  /**电费信息*/
  private String SDQ_ELEC_ELEC_MSG;

  /** 公司订单号 */
  private String SDQ_ELEC_OPR_NO;

  /** 返回消息 */
  private String SDQ_ELEC_RTN_MSG;

  /** 预存金额 */
  private String SDQ_ELEC_RES_FEE;

  /**供电方单位或电费类型编码*/
  private String SDQ_ELEC_BILL_TYPE;

  /**明细信息*/
  private ListBean list;

  /**
   * For example, a stored "  A1  " reads as "A1", and null or "" reads as "". A string of only
   * spaces passes the isEmpty test but still trims to "".
   */
  public String getSDQ_ELEC_ADDRESS() {
    return TextUtils.isEmpty(SDQ_ELEC_ADDRESS) ? "" : SDQ_ELEC_ADDRESS.trim();
  }

  /**
   * Only the getter normalizes; the stored field keeps the value exactly as given, null included.
   */
  public void setSDQ_ELEC_ADDRESS(String SDQ_ELEC_ADDRESS) {
    this.SDQ_ELEC_ADDRESS = SDQ_ELEC_ADDRESS;
  }

  /**
   * Amounts come back as trimmed text, not numbers: a stored " 12.50" reads as "12.50", and a
   * caller that parses it must still handle "" when the value is missing.
   */
  public String getSDQ_ELEC_ARR_AMOUNT() {
    return TextUtils.isEmpty(SDQ_ELEC_ARR_AMOUNT) ? "" : SDQ_ELEC_ARR_AMOUNT.trim();
  }

  public void setSDQ_ELEC_ARR_AMOUNT(String SDQ_ELEC_ARR_AMOUNT) {
    this.SDQ_ELEC_ARR_AMOUNT = SDQ_ELEC_ARR_AMOUNT;
  }

  /**
   * Counts follow the same rule, so a missing count reads as "" rather than "0" and needs a guard
   * before parsing.
   */
  public String getSDQ_ELEC_ARR_COUNT() {
    return TextUtils.isEmpty(SDQ_ELEC_ARR_COUNT) ? "" : SDQ_ELEC_ARR_COUNT.trim();
  }

  public void setSDQ_ELEC_ARR_COUNT(String SDQ_ELEC_ARR_COUNT) {
    this.SDQ_ELEC_ARR_COUNT = SDQ_ELEC_ARR_COUNT;
  }

  public String getSDQ_ELEC_BILL_TYPE() {
    return TextUtils.isEmpty(SDQ_ELEC_BILL_TYPE) ? "" : SDQ_ELEC_BILL_TYPE.trim();
  }

  public void setSDQ_ELEC_BILL_TYPE(String SDQ_ELEC_BILL_TYPE) {
    this.SDQ_ELEC_BILL_TYPE = SDQ_ELEC_BILL_TYPE;
  }

  public String getSDQ_ELEC_CORP_CODE() {
    return TextUtils.isEmpty(SDQ_ELEC_CORP_CODE) ? "" : SDQ_ELEC_CORP_CODE.trim();
  }

  public void setSDQ_ELEC_CORP_CODE(String SDQ_ELEC_CORP_CODE) {
    this.SDQ_ELEC_CORP_CODE = SDQ_ELEC_CORP_CODE;
  }

  public String getSDQ_ELEC_CORP_NAME() {
    return TextUtils.isEmpty(SDQ_ELEC_CORP_NAME) ? "" : SDQ_ELEC_CORP_NAME.trim();
  }

  public void setSDQ_ELEC_CORP_NAME(String SDQ_ELEC_CORP_NAME) {
    this.SDQ_ELEC_CORP_NAME = SDQ_ELEC_CORP_NAME;
  }

  public String getSDQ_ELEC_DELAY_AMOUNT() {
    return TextUtils.isEmpty(SDQ_ELEC_DELAY_AMOUNT) ? "" : SDQ_ELEC_DELAY_AMOUNT.trim();
  }

  public void setSDQ_ELEC_DELAY_AMOUNT(String SDQ_ELEC_DELAY_AMOUNT) {
    this.SDQ_ELEC_DELAY_AMOUNT = SDQ_ELEC_DELAY_AMOUNT;
  }

  public String getSDQ_ELEC_ELEC_COUNT() {
    return TextUtils.isEmpty(SDQ_ELEC_ELEC_COUNT) ? "" : SDQ_ELEC_ELEC_COUNT.trim();
  }

  public void setSDQ_ELEC_ELEC_COUNT(String SDQ_ELEC_ELEC_COUNT) {
    this.SDQ_ELEC_ELEC_COUNT = SDQ_ELEC_ELEC_COUNT;
  }

  public String getSDQ_ELEC_MINI_AMOUNT() {
    return TextUtils.isEmpty(SDQ_ELEC_MINI_AMOUNT) ? "" : SDQ_ELEC_MINI_AMOUNT.trim();
  }

  public void setSDQ_ELEC_MINI_AMOUNT(String SDQ_ELEC_MINI_AMOUNT) {
    this.SDQ_ELEC_MINI_AMOUNT = SDQ_ELEC_MINI_AMOUNT;
  }

  public String getSDQ_ELEC_NAME() {
    return TextUtils.isEmpty(SDQ_ELEC_NAME) ? "" : SDQ_ELEC_NAME.trim();
  }

  public void setSDQ_ELEC_NAME(String SDQ_ELEC_NAME) {
    this.SDQ_ELEC_NAME = SDQ_ELEC_NAME;
  }

  public String getSDQ_ELEC_OPR_NO() {
    return TextUtils.isEmpty(SDQ_ELEC_OPR_NO) ? "" : SDQ_ELEC_OPR_NO.trim();
  }

  public void setSDQ_ELEC_OPR_NO(String SDQ_ELEC_OPR_NO) {
    this.SDQ_ELEC_OPR_NO = SDQ_ELEC_OPR_NO;
  }

  public String getSDQ_ELEC_RES_FEE() {
    return TextUtils.isEmpty(SDQ_ELEC_RES_FEE) ? "" : SDQ_ELEC_RES_FEE.trim();
  }

  public void setSDQ_ELEC_RES_FEE(String SDQ_ELEC_RES_FEE) {
    this.SDQ_ELEC_RES_FEE = SDQ_ELEC_RES_FEE;
  }

  public String getSDQ_ELEC_RTN_MSG() {
    return TextUtils.isEmpty(SDQ_ELEC_RTN_MSG) ? "" : SDQ_ELEC_RTN_MSG.trim();
  }

  public void setSDQ_ELEC_RTN_MSG(String SDQ_ELEC_RTN_MSG) {
    this.SDQ_ELEC_RTN_MSG = SDQ_ELEC_RTN_MSG;
  }

  public String getSDQ_ELEC_TEMP_BALANCE() {
    return TextUtils.isEmpty(SDQ_ELEC_TEMP_BALANCE) ? "" : SDQ_ELEC_TEMP_BALANCE.trim();
  }

  public void setSDQ_ELEC_TEMP_BALANCE(String SDQ_ELEC_TEMP_BALANCE) {
    this.SDQ_ELEC_TEMP_BALANCE = SDQ_ELEC_TEMP_BALANCE;
  }

  public String getSDQ_ELEC_USER_NO() {
    return TextUtils.isEmpty(SDQ_ELEC_USER_NO) ? "" : SDQ_ELEC_USER_NO.trim();
  }

  public void setSDQ_ELEC_USER_NO(String SDQ_ELEC_USER_NO) {
    this.SDQ_ELEC_USER_NO = SDQ_ELEC_USER_NO;
  }

  /**
   * Unlike its neighbours, this getter applies no normalization, so it can return null or padded
   * text.
   */
  public String getSDQ_ELEC_ELEC_MSG() {
    return SDQ_ELEC_ELEC_MSG;
  }

  public void setSDQ_ELEC_ELEC_MSG(String SDQ_ELEC_ELEC_MSG) {
    this.SDQ_ELEC_ELEC_MSG = SDQ_ELEC_ELEC_MSG;
  }

  /**
   * Returns null until setList is called, so check it before calling getITEM.
   */
  public ListBean getList() {
    return list;
  }

  /**
   * Stores the given ListBean reference itself, so later changes made through that reference show
   * up here.
   */
  public void setList(ListBean list) {
    this.list = list;
  }

  /**
   * Wraps the ITEM list so the items sit one level below list; its setter keeps the given List
   * reference rather than a copy.
   */
  public static class ListBean {

    private List<ITEMBean> ITEM;

    /**
     * Can return null if no list was set; an empty list is also possible and is returned as is.
     */
    public List<ITEMBean> getITEM() {
      return ITEM;
    }

    public void setITEM(List<ITEMBean> ITEM) {
      this.ITEM = ITEM;
    }

    /**
     * Each item holds four Strings with plain accessors; unlike the outer getters, these do not
     * trim or replace null.
     */
    public static class ITEMBean {

      private String SDQ_ELEC_DELAY_MONEY;
      private String SDQ_ELEC_ELEC_YEAR;
      private String SDQ_ELEC_MONEY;
      private String SDQ_ELEC_REC_IDENTITY;

      public String getSDQ_ELEC_DELAY_MONEY() {
        return SDQ_ELEC_DELAY_MONEY;
      }

      public void setSDQ_ELEC_DELAY_MONEY(String SDQ_ELEC_DELAY_MONEY) {
        this.SDQ_ELEC_DELAY_MONEY = SDQ_ELEC_DELAY_MONEY;
      }

      public String getSDQ_ELEC_ELEC_YEAR() {
        return SDQ_ELEC_ELEC_YEAR;
      }

      public void setSDQ_ELEC_ELEC_YEAR(String SDQ_ELEC_ELEC_YEAR) {
        this.SDQ_ELEC_ELEC_YEAR = SDQ_ELEC_ELEC_YEAR;
      }

      public String getSDQ_ELEC_MONEY() {
        return SDQ_ELEC_MONEY;
      }

      public void setSDQ_ELEC_MONEY(String SDQ_ELEC_MONEY) {
        this.SDQ_ELEC_MONEY = SDQ_ELEC_MONEY;
      }

      public String getSDQ_ELEC_REC_IDENTITY() {
        return SDQ_ELEC_REC_IDENTITY;
      }

      public void setSDQ_ELEC_REC_IDENTITY(String SDQ_ELEC_REC_IDENTITY) {
        this.SDQ_ELEC_REC_IDENTITY = SDQ_ELEC_REC_IDENTITY;
      }
    }
  }
}
