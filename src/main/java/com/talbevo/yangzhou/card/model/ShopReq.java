/*
 * Shop search request with public fields; PAGE_NO is an int that starts at 0, while PAGE_SIZE is a
 * string.
 */
package com.talbevo.yangzhou.card.model;

public class ShopReq extends BaseReq{
    public String LOGIN_NAME;
    public String HAS_DISCOUNT;
    public String MERCHANT_TYPE;
    public String MCT_NAME;
    public String AREA;
    public int PAGE_NO;
    public String PAGE_SIZE;
}
