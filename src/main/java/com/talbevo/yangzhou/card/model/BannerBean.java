package com.talbevo.yangzhou.card.model;

/**
 * One banner: the image shown and the page opened on click.
 */
public class BannerBean {

    /**
     * Where the banner image is loaded from; photoLink is the page opened on a tap.
     */
    private String imgUrl;
    private String photoLink;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPhotoLink() {
        return photoLink;
    }

    public void setPhotoLink(String photoLink) {
        this.photoLink = photoLink;
    }
}
