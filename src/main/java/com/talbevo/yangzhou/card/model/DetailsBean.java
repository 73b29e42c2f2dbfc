/*
 * Holds one detail string; its getter returns "" for null or empty values and trims any other
 * value, while the setter stores it raw.
 */
package com.talbevo.yangzhou.card.model;

import android.text.TextUtils;

public class DetailsBean {

    /** 公司兵别明细 */
    private String SDQ_WATER_WATER_DETAIL;

    public String getSDQ_WATER_WATER_DETAIL() {
        return TextUtils.isEmpty(SDQ_WATER_WATER_DETAIL) ? "" : SDQ_WATER_WATER_DETAIL.trim();
    }

    public void setSDQ_WATER_WATER_DETAIL(String SDQ_WATER_WATER_DETAIL) {
        this.SDQ_WATER_WATER_DETAIL = SDQ_WATER_WATER_DETAIL;
    }
}
