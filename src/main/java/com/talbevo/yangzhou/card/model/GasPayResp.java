/*
 * Adds to BaseResp a single flag string, which is stored and returned unchanged and has no
 * default.
 */
package com.talbevo.yangzhou.card.model;

public class GasPayResp extends BaseResp {

    private String SDQ_GAS_COMM_FLAG;

    public String getSDQ_GAS_COMM_FLAG() {
        return SDQ_GAS_COMM_FLAG;
    }

    public void setSDQ_GAS_COMM_FLAG(String SDQ_GAS_COMM_FLAG) {
        this.SDQ_GAS_COMM_FLAG = SDQ_GAS_COMM_FLAG;
    }
}
