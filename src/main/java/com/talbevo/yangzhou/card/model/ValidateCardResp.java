package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Adds one JSONField-mapped field to the fields inherited from BaseResp.
 */
public class ValidateCardResp extends BaseResp {
    private String CITIZEN_CARD_NO;

    /**
     * Key read from the response; must match the sender's spelling exactly.
     */
    @JSONField(name = "CITIZEN_CARD_NO")
    public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }
}
