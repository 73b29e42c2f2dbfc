/*
 * Version-check request: SOURCE is a public field preset to "ANDROID", and VERSION starts null
 * with plain accessors.
 */
package com.talbevo.yangzhou.card.model;

public class UpdateReq extends BaseReq{
    public String SOURCE = "ANDROID";
    private String VERSION;

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
