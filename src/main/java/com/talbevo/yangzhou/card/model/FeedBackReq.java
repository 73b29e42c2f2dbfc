/*
 * Holds the phone number and text of one feedback message; there are setters only, so nothing in
 * this class reads the fields back.
 */
package com.talbevo.yangzhou.card.model;

/**
 * AS11 feedback request.
 */
public class FeedBackReq extends BaseReq {

    private String mobile;
    private String content;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
