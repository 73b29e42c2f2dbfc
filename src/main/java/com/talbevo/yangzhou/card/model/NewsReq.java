/*
 * Holds a news list query: group code, optional title filter, page number and page size.
 */
package com.talbevo.yangzhou.card.model;

/**
 * AS01 news list request; page number and size are strings.
 */
public class NewsReq extends BaseReq {

    private String newsGroupCode;
    private String newsTitle;
    private String pageNo;
    private String pageSize;

    public void setNewsGroupCode(String newsGroupCode) {
        this.newsGroupCode = newsGroupCode;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    /**
     * Both page fields take text, for example setPageNo("1") and setPageSize("10") for the first
     * ten items.
     */
    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
