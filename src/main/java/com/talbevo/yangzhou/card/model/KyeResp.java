/*
 * Adds TOTAL_BALANCE and TOTAL_COUNT strings under JSONField keys to BaseResp. KjyResp holds the
 * same two totals but extends Resp and adds a list.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class KyeResp extends BaseResp {
    private String TOTAL_BALANCE;
    private String TOTAL_COUNT;

    @JSONField(name="TOTAL_BALANCE")
    public String getTOTAL_BALANCE() {
        return TOTAL_BALANCE;
    }

    public void setTOTAL_BALANCE(String TOTAL_BALANCE) {
        this.TOTAL_BALANCE = TOTAL_BALANCE;
    }

    @JSONField(name="TOTAL_COUNT")
    public String getTOTAL_COUNT() {
        return TOTAL_COUNT;
    }

    public void setTOTAL_COUNT(String TOTAL_COUNT) {
        this.TOTAL_COUNT = TOTAL_COUNT;
    }
}
