/*
 * Version-check reply with five string fields, plus three static strings, "0", "1" and "2", named
 * UPDATE_YES, UPDATE_NO and UPDATE_FORCE.
 */
package com.talbevo.yangzhou.card.model;

public class UpdateResp extends BaseResp {
    public static String UPDATE_YES = "0";
    public static String UPDATE_NO = "1";
    public static String UPDATE_FORCE = "2";

    private String VERSION;
    private String SOURCE;
    private String IS_UPDATE;
    private String VERSION_URL;
    private String VERSION_DETAIL;

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getSOURCE() {
        return SOURCE;
    }

    public void setSOURCE(String SOURCE) {
        this.SOURCE = SOURCE;
    }

    /**
     * IS_UPDATE is a String like the constants, so matching it needs equals:
     * UPDATE_FORCE.equals(getIS_UPDATE()) is true only for "2" and is false for null.
     */
    public String getIS_UPDATE() {
        return IS_UPDATE;
    }

    public void setIS_UPDATE(String IS_UPDATE) {
        this.IS_UPDATE = IS_UPDATE;
    }

    public String getVERSION_URL() {
        return VERSION_URL;
    }

    public void setVERSION_URL(String VERSION_URL) {
        this.VERSION_URL = VERSION_URL;
    }

    public String getVERSION_DETAIL() {
        return VERSION_DETAIL;
    }

    public void setVERSION_DETAIL(String VERSION_DETAIL) {
        this.VERSION_DETAIL = VERSION_DETAIL;
    }
}
