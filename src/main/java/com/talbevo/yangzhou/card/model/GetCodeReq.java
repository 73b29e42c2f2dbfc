/*
 * Request with public fields, where TRANSCODE defaults to "AS04" and mobile and verifySource start
 * null until set.
 */
package com.talbevo.yangzhou.card.model;

public class GetCodeReq {

    public String TRANSCODE = "AS04";
    public String mobile;
    public String verifySource;
}
