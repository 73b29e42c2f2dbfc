/*
 * Holds, as text, the fields read from an old card, plus the tag id, card type and wallet record
 * read separately. Each setter stores its string as given, with no parsing, trimming or length
 * check. Getters exist only for the city code, card internal number, card auth code, card number,
 * tag id, card type and value info.
 */
package com.talbevo.yangzhou.card.model;

/**
 * Old (DESFire) card file as read from the card, plus the tag id, card type and value record read
 * separately; all kept as the strings read.
 */
public class OldCardInfo {

    private String version;
    private String cityCode;//城市码
    private String issuerCode;
    private String cardInternalNo;//卡内卡号
    private String keep;
    /**
     * A separate field from checkCode; of the two, only this one has a getter.
     */
    private String cardAuthCode;//校验码
    private String cardIssueDate;
    private String issueOpCode;
    private String issueEqCode;
    private String cardNo;//印刷卡号
    private String checkCode;
    private String tagId;
    private String cardType;//卡类型
    private String valueInfo;//钱包记录

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCardInternalNo() {
        return cardInternalNo;
    }

    /**
     * Stored as given; a value with leading zeros keeps them, since nothing turns it into a
     * number.
     */
    public void setCardInternalNo(String cardInternalNo) {
        this.cardInternalNo = cardInternalNo;
    }

    public String getCardAuthCode() {
        return cardAuthCode;
    }

    public void setCardAuthCode(String cardAuthCode) {
        this.cardAuthCode = cardAuthCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getValueInfo() {
        return valueInfo;
    }

    public void setValueInfo(String valueInfo) {
        this.valueInfo = valueInfo;
    }

    /**
     * The seven setters from here down have no getter in this class, so these values are stored
     * but cannot be read back through it.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setIssuerCode(String issuerCode) {
        this.issuerCode = issuerCode;
    }

    public void setKeep(String keep) {
        this.keep = keep;
    }

    public void setCardIssueDate(String cardIssueDate) {
        this.cardIssueDate = cardIssueDate;
    }

    public void setIssueOpCode(String issueOpCode) {
        this.issueOpCode = issueOpCode;
    }

    public void setIssueEqCode(String issueEqCode) {
        this.issueEqCode = issueEqCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
