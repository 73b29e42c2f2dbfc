/*
 * Query request whose constructor presets two of its five public fields, leaving login name and
 * paging null for the caller to assign.
 */
package com.talbevo.yangzhou.card.model;

public class QBMXReq {

    /**
     * TRANSCODE : A232
     * SYSID : SMKAPP
     * LOGIN_NAME :
     * PAGE_NO :
     * PAGE_SIZE :
     */

    public String TRANSCODE;
    public String SYSID;
    public String LOGIN_NAME;
    public String PAGE_NO;
    public String PAGE_SIZE;


    public QBMXReq() {
        this.TRANSCODE = "A232";
        this.SYSID = "SMKAPP";
    }

}
