/*
 * Models a reply on top of BaseResp as a LIST object holding an ITEM array, with each element
 * mapped to an ITEMBean of ten strings. The values are only stored and returned, never converted
 * or checked.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class GjjInfoRes extends BaseResp {

    /**
     * LIST is null when the input lacks that key, so check it before calling getITEM.
     */
    private LISTBean LIST;

    public LISTBean getLIST() {
        return LIST;
    }

    public void setLIST(LISTBean LIST) {
        this.LIST = LIST;
    }

    /**
     * This LISTBean and its ITEMBean share their simple names with the nested types of GjjDKRes
     * but are distinct classes. Code that uses both must qualify them, for example
     * GjjInfoRes.LISTBean.
     */
    public static class LISTBean {
        /**
         * ITEM is null rather than empty when the array is absent, so guard it before iterating.
         */
        private List<ITEMBean> ITEM;

        public List<ITEMBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<ITEMBean> ITEM) {
            this.ITEM = ITEM;
        }

        /**
         * All ten fields are kept as the strings received. Balances and dates are never converted,
         * so any sum or comparison needs parsing first.
         */
        public static class ITEMBean {

            private String GRBH;
            private String HJNY;
            private String JCE;
            private String JSE;
            private String JZRQ;
            private String NAME;
            private String SFZH;
            private String YE;
            private String ZJE;
            private String ZQZE;

            public String getGRBH() {
                return GRBH;
            }

            public void setGRBH(String GRBH) {
                this.GRBH = GRBH;
            }

            public String getHJNY() {
                return HJNY;
            }

            public void setHJNY(String HJNY) {
                this.HJNY = HJNY;
            }

            public String getJCE() {
                return JCE;
            }

            public void setJCE(String JCE) {
                this.JCE = JCE;
            }

            public String getJSE() {
                return JSE;
            }

            public void setJSE(String JSE) {
                this.JSE = JSE;
            }

            public String getJZRQ() {
                return JZRQ;
            }

            public void setJZRQ(String JZRQ) {
                this.JZRQ = JZRQ;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getSFZH() {
                return SFZH;
            }

            public void setSFZH(String SFZH) {
                this.SFZH = SFZH;
            }

            public String getYE() {
                return YE;
            }

            public void setYE(String YE) {
                this.YE = YE;
            }

            public String getZJE() {
                return ZJE;
            }

            public void setZJE(String ZJE) {
                this.ZJE = ZJE;
            }

            public String getZQZE() {
                return ZQZE;
            }

            public void setZQZE(String ZQZE) {
                this.ZQZE = ZQZE;
            }
        }
    }
}
