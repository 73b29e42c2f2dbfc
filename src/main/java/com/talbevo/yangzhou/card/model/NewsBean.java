/*
 * Holds one news entry as seven text fields with plain accessors. The names are camelCase with no
 * JSONField annotations, unlike the uppercase models beside it, so any mapping uses the property
 * names as they stand. Nothing is parsed: updateTime stays text, and the photo and file path
 * values are neither checked nor joined to a base.
 */
package com.talbevo.yangzhou.card.model;

public class NewsBean {

    private String mainPhotoUrl;
    private String newsGroupCode;
    private String newsGroupName;
    private String newsProfile;
    private String newsTitle;
    private String staticFilePath;
    /**
     * Kept as text, so sorting by it compares characters rather than times unless the caller
     * parses it first.
     */
    private String updateTime;

    public String getMainPhotoUrl() {
        return mainPhotoUrl;
    }

    public void setMainPhotoUrl(String mainPhotoUrl) {
        this.mainPhotoUrl = mainPhotoUrl;
    }

    public String getNewsGroupCode() {
        return newsGroupCode;
    }

    public void setNewsGroupCode(String newsGroupCode) {
        this.newsGroupCode = newsGroupCode;
    }

    public String getNewsGroupName() {
        return newsGroupName;
    }

    public void setNewsGroupName(String newsGroupName) {
        this.newsGroupName = newsGroupName;
    }

    public String getNewsProfile() {
        return newsProfile;
    }

    public void setNewsProfile(String newsProfile) {
        this.newsProfile = newsProfile;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getStaticFilePath() {
        return staticFilePath;
    }

    public void setStaticFilePath(String staticFilePath) {
        this.staticFilePath = staticFilePath;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
