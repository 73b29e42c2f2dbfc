/*
 * Category reply shaped like ShopRes, with entries at getList().getITEM() and the count as a
 * string; either list level may be null.
 */
package com.talbevo.yangzhou.card.model;

public class ShopTypeRes extends BaseResp{
    private String TOTAL_COUNT;
    private ShopType list;

    public String getTOTAL_COUNT() {
        return TOTAL_COUNT;
    }

    public void setTOTAL_COUNT(String TOTAL_COUNT) {
        this.TOTAL_COUNT = TOTAL_COUNT;
    }

    public ShopType getList() {
        return list;
    }

    public void setList(ShopType list) {
        this.list = list;
    }
}
