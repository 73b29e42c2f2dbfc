/*
 * Holds six string properties behind plain get/set pairs, with no field defaults; unlike
 * FeeListReq, none of its getters carries a JSONField name.
 */
package com.talbevo.yangzhou.card.model;

public class FeeBean {

    /**
     * Every field starts null and each setter stores its argument unchanged, so an unset property
     * reads back as null, not as an empty string.
     */
    private String HOME_STYLE;
    private String OTHER_MSG_1;
    private String OTHER_MSG_4;
    /**
     * PAY_TYPE and USER_ID use the same names in FeeListReq, so a caller can copy them across from
     * a chosen entry.
     */
    private String PAY_TYPE;
    private String TITLES;
    private String USER_ID;

    public String getHOME_STYLE() {
        return HOME_STYLE;
    }

    public void setHOME_STYLE(String HOME_STYLE) {
        this.HOME_STYLE = HOME_STYLE;
    }

    public String getOTHER_MSG_1() {
        return OTHER_MSG_1;
    }

    public void setOTHER_MSG_1(String OTHER_MSG_1) {
        this.OTHER_MSG_1 = OTHER_MSG_1;
    }

    public String getOTHER_MSG_4() {
        return OTHER_MSG_4;
    }

    public void setOTHER_MSG_4(String OTHER_MSG_4) {
        this.OTHER_MSG_4 = OTHER_MSG_4;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public String getTITLES() {
        return TITLES;
    }

    public void setTITLES(String TITLES) {
        this.TITLES = TITLES;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }
}
