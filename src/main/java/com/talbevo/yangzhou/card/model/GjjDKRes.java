/*
 * Models a nested reply on top of BaseResp: a LIST object holds an ITEM array, and each element
 * maps to an ITEMBean of nine strings. Values go in only through setters and come back out through
 * getters. No field is parsed, totaled or validated.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class GjjDKRes extends BaseResp {
    /**
     * LIST stays null when the input has no LIST key, and getLIST().getITEM() then throws
     * NullPointerException, so each level needs a null check.
     */
    private LISTBean LIST;

    public LISTBean getLIST() {
        return LIST;
    }

    public void setLIST(LISTBean LIST) {
        this.LIST = LIST;
    }

    /**
     * LISTBean exists to match the extra nesting level between LIST and its ITEM array.
     */
    public static class LISTBean {
        /**
         * ITEM is null when the key is absent, and an empty list when the input has an empty
         * array.
         */
        private List<ITEMBean> ITEM;

        public List<ITEMBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<ITEMBean> ITEM) {
            this.ITEM = ITEM;
        }

        /**
         * All nine values are plain strings, so dates and amounts keep whatever format the input
         * used and must be parsed before any arithmetic.
         */
        public static class ITEMBean {

            private String DKQX;
            private String FKRQ;
            private String JXRQ;
            private String LJWHYQQS;
            private String SFZH;
            private String YHMC;
            private String YSHBJJE;
            private String YWLX;
            private String ZJDKED;

            public String getDKQX() {
                return DKQX;
            }

            public void setDKQX(String DKQX) {
                this.DKQX = DKQX;
            }

            public String getFKRQ() {
                return FKRQ;
            }

            public void setFKRQ(String FKRQ) {
                this.FKRQ = FKRQ;
            }

            public String getJXRQ() {
                return JXRQ;
            }

            public void setJXRQ(String JXRQ) {
                this.JXRQ = JXRQ;
            }

            public String getLJWHYQQS() {
                return LJWHYQQS;
            }

            public void setLJWHYQQS(String LJWHYQQS) {
                this.LJWHYQQS = LJWHYQQS;
            }

            public String getSFZH() {
                return SFZH;
            }

            public void setSFZH(String SFZH) {
                this.SFZH = SFZH;
            }

            public String getYHMC() {
                return YHMC;
            }

            public void setYHMC(String YHMC) {
                this.YHMC = YHMC;
            }

            public String getYSHBJJE() {
                return YSHBJJE;
            }

            public void setYSHBJJE(String YSHBJJE) {
                this.YSHBJJE = YSHBJJE;
            }

            public String getYWLX() {
                return YWLX;
            }

            public void setYWLX(String YWLX) {
                this.YWLX = YWLX;
            }

            public String getZJDKED() {
                return ZJDKED;
            }

            public void setZJDKED(String ZJDKED) {
                this.ZJDKED = ZJDKED;
            }
        }
    }
}
