/*
 * Shop category with a type, a name and an extension; the only constructor fills the first two and
 * leaves EXTENSION null.
 */
package com.talbevo.yangzhou.card.model;

public class ShopTypeItem {
    public ShopTypeItem(String MERCHANT_TYPE, String MERCHANT_NAME) {
        this.MERCHANT_TYPE = MERCHANT_TYPE;
        this.MERCHANT_NAME = MERCHANT_NAME;
    }

    public String MERCHANT_TYPE;
    public String MERCHANT_NAME;
    public String EXTENSION;
}
