/*
 * Request model that adds PAPER_NO, with a getter and setter, to BaseReq, plus a public PAPER_TYPE
 * field that starts as "0".
 */
package com.talbevo.yangzhou.card.model;

public class YlkCardReq extends BaseReq {
    private String PAPER_NO;
    public String PAPER_TYPE = "0";

    public String getPAPER_NO() {
        return PAPER_NO;
    }

    public void setPAPER_NO(String PAPER_NO) {
        this.PAPER_NO = PAPER_NO;
    }
}
