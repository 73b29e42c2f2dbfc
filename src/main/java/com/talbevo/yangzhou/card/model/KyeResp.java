package com.talbevo.yangzhou.card.model;

import com.a.a.a.b_2;

/**
 * Holds only the totals, with no item list, unlike KjyResp; it extends BaseResp instead of Resp.
 */
public class KyeResp extends BaseResp {
    private String TOTAL_BALANCE;
    private String TOTAL_COUNT;

    @b_2(b="TOTAL_BALANCE")
    public String getTOTAL_BALANCE() {
        return TOTAL_BALANCE;
    }

    public void setTOTAL_BALANCE(String TOTAL_BALANCE) {
        this.TOTAL_BALANCE = TOTAL_BALANCE;
    }

    @b_2(b="TOTAL_COUNT")
    public String getTOTAL_COUNT() {
        return TOTAL_COUNT;
    }

    public void setTOTAL_COUNT(String TOTAL_COUNT) {
        this.TOTAL_COUNT = TOTAL_COUNT;
    }
}
