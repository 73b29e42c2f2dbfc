/*
 * Extends BaseReq with public LOGIN_NAME and QUERY_DATE strings that start null.
 */
package com.talbevo.yangzhou.card.model;

public class GjjInfoReq extends  BaseReq{
    public String LOGIN_NAME;
    public String QUERY_DATE;
}
