/*
 * Request that adds a photo type code and a photo resource name to what BaseReq carries; both
 * start null and are set through plain accessors.
 */
package com.talbevo.yangzhou.card.model;

public class ResReq extends BaseReq{
    private String photoTypeCode;
    private String photoResName;

    public String getPhotoTypeCode() {
        return photoTypeCode;
    }

    public void setPhotoTypeCode(String photoTypeCode) {
        this.photoTypeCode = photoTypeCode;
    }


    public String getPhotoResName() {
        return photoResName;
    }

    public void setPhotoResName(String photoResName) {
        this.photoResName = photoResName;
    }
}
