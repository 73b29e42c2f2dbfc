/*
 * Wraps the ITEM list of ShopTypeItem entries; the list is null until set.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class ShopType {
    private List<ShopTypeItem> ITEM;

    public List<ShopTypeItem> getITEM() {
        return ITEM;
    }

    public void setITEM(List<ShopTypeItem> ITEM) {
        this.ITEM = ITEM;
    }
}
