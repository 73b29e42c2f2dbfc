/*
 * Wraps the ITEM list of ShopModel entries inside a shop reply; the list is null until set.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class ShopList {
    private List<ShopModel> ITEM;

    public List<ShopModel> getITEM() {
        return ITEM;
    }

    public void setITEM(List<ShopModel> ITEM) {
        this.ITEM = ITEM;
    }
}
