/*
 * Request that adds only LOGIN_NAME to what BaseReq carries; the JSONField annotation keeps its
 * key as exactly LOGIN_NAME.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

public class UserInfoReq extends BaseReq {
    private String LOGIN_NAME;

    @JSONField(name = "LOGIN_NAME")
    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }
}
