package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A single transaction entry, tagged with JSONField keys; the amount and date are stored as raw strings.
 */
public class KjyBean {

    private String TXN_TYPE;
    private String TXN_AMT;
    private String TXN_DATE;

    @JSONField(name="TXN_TYPE")
    public String getTXN_TYPE() {
        return TXN_TYPE;
    }

    public void setTXN_TYPE(String TXN_TYPE) {
        this.TXN_TYPE = TXN_TYPE;
    }

    @JSONField(name="TXN_AMT")
    public String getTXN_AMT() {
        return TXN_AMT;
    }

    public void setTXN_AMT(String TXN_AMT) {
        this.TXN_AMT = TXN_AMT;
    }

    @JSONField(name="TXN_DATE")
    public String getTXN_DATE() {
        return TXN_DATE;
    }

    public void setTXN_DATE(String TXN_DATE) {
        this.TXN_DATE = TXN_DATE;
    }
}
