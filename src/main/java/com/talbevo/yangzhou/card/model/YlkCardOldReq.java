/*
 * Request model that adds one string field, CUST_ID, to those inherited from BaseReq.
 */
package com.talbevo.yangzhou.card.model;

public class YlkCardOldReq  extends BaseReq {
    private String CUST_ID;

    public String getCUST_ID() {
        return CUST_ID;
    }

    public void setCUST_ID(String CUST_ID) {
        this.CUST_ID = CUST_ID;
    }
}
