/*
 * Response model that adds five string fields to BaseResp, each with a plain getter and setter.
 * VALID_BEGIN and VALID_END are held as strings, so any parsing into dates or comparing them is
 * left to whoever reads the response.
 */
package com.talbevo.yangzhou.card.model;

public class YlkResp  extends BaseResp {
    private String PACKAGE;//套餐
    private String DETAILS;
    private String VALID_BEGIN;
    private String VALID_END;
    private String ATTRACTIONS;

    public String getPACKAGE() {
        return PACKAGE;
    }

    public void setPACKAGE(String PACKAGE) {
        this.PACKAGE = PACKAGE;
    }

    public String getDETAILS() {
        return DETAILS;
    }

    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }

    public String getVALID_BEGIN() {
        return VALID_BEGIN;
    }

    public void setVALID_BEGIN(String VALID_BEGIN) {
        this.VALID_BEGIN = VALID_BEGIN;
    }

    public String getVALID_END() {
        return VALID_END;
    }

    public void setVALID_END(String VALID_END) {
        this.VALID_END = VALID_END;
    }

    public String getATTRACTIONS() {
        return ATTRACTIONS;
    }

    public void setATTRACTIONS(String ATTRACTIONS) {
        this.ATTRACTIONS = ATTRACTIONS;
    }
}
