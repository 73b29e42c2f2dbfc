/*
 * Shop reply whose entries sit two levels down, at getList().getITEM(); either level may be null,
 * and TOTAL_COUNT is a string, not a number.
 */
package com.talbevo.yangzhou.card.model;

public class ShopRes extends BaseResp {
    private String TOTAL_COUNT;
    private ShopList list;

    public String getTOTAL_COUNT() {
        return TOTAL_COUNT;
    }

    public void setTOTAL_COUNT(String TOTAL_COUNT) {
        this.TOTAL_COUNT = TOTAL_COUNT;
    }

    public ShopList getList() {
        return list;
    }

    public void setList(ShopList list) {
        this.list = list;
    }
}
