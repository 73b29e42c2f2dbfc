/*
 * Public-field record for one shop entry, with names, area, discount, picture and longitude and
 * latitude, all held as strings.
 */
package com.talbevo.yangzhou.card.model;

public class ShopModel {
    public String MERCHANT_NAME;
    public String MCT_NAME;
    public String AREA_NAME;
    public String DISCOUNT;
    public String PICTURE;
    public String LONGITUDE;
    public String LATITUDE;
}
