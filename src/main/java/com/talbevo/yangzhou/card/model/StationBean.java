/*
 * One station entry with an address, a branch name and OPR_TIME, all strings with plain accessors
 * and no JSONField annotations; each is null until set.
 */
package com.talbevo.yangzhou.card.model;

public class StationBean {
    private String ADDR;
    private String BRANCH_NAME;
    private String OPR_TIME;

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }

    public String getBRANCH_NAME() {
        return BRANCH_NAME;
    }

    public void setBRANCH_NAME(String BRANCH_NAME) {
        this.BRANCH_NAME = BRANCH_NAME;
    }

    public String getOPR_TIME() {
        return OPR_TIME;
    }

    public void setOPR_TIME(String OPR_TIME) {
        this.OPR_TIME = OPR_TIME;
    }
}
