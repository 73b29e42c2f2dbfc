package com.talbevo.yangzhou.card.model;

import com.a.a.a.b_2;

/**
 * A single transaction entry, tagged with b_2 keys; the amount and date are stored as raw strings.
 */
public class KjyBean {

    private String TXN_TYPE;
    private String TXN_AMT;
    private String TXN_DATE;

    @b_2(b="TXN_TYPE")
    public String getTXN_TYPE() {
        return TXN_TYPE;
    }

    public void setTXN_TYPE(String TXN_TYPE) {
        this.TXN_TYPE = TXN_TYPE;
    }

    @b_2(b="TXN_AMT")
    public String getTXN_AMT() {
        return TXN_AMT;
    }

    public void setTXN_AMT(String TXN_AMT) {
        this.TXN_AMT = TXN_AMT;
    }

    @b_2(b="TXN_DATE")
    public String getTXN_DATE() {
        return TXN_DATE;
    }

    public void setTXN_DATE(String TXN_DATE) {
        this.TXN_DATE = TXN_DATE;
    }
}
