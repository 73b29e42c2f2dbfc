/*
 * Paged news list request built on BaseReq, adding three text fields whose wire keys come from the
 * getter annotations.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class NewsListReq extends BaseReq {

    private String TYPE;
    /**
     * Page number and size are text, so the caller formats them, for example 1 and 10 as "1" and
     * "10"; nothing here checks that they are positive.
     */
    private String PAGE_NO;
    private String PAGE_SIZE;

    @JSONField(name = "TYPE")
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    @JSONField(name = "PAGE_NO")
    public String getPAGE_NO() {
        return PAGE_NO;
    }

    public void setPAGE_NO(String PAGE_NO) {
        this.PAGE_NO = PAGE_NO;
    }

    @JSONField(name = "PAGE_SIZE")
    public String getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(String PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }
}
