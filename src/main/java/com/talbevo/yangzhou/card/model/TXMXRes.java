/*
 * Reply whose rows sit at getLIST().getITEM() as ITEMBean objects of six strings each. Both nested
 * classes are static, so either can be built without an enclosing object.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class TXMXRes extends BaseResp {
    private LISTBean LIST;

    public LISTBean getLIST() {
        return LIST;
    }

    public void setLIST(LISTBean LIST) {
        this.LIST = LIST;
    }

    /**
     * Holds only the row list; getLIST() and getITEM() each stay null until set, so a caller must
     * check each level before reading the rows.
     */
    public static class LISTBean {
        private List<ITEMBean> ITEM;

        public List<ITEMBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<ITEMBean> ITEM) {
            this.ITEM = ITEM;
        }

        /**
         * Keeps every column, FFJE and NY included, as a plain string, so nothing here parses or
         * range-checks them; callers convert the values themselves.
         */
        public static class ITEMBean {
            private String SFZH;
            private String NAME;
            private String DFYH;
            private String GRBH;
            private String FFJE;
            private String NY;

            public String getSFZH() {
                return SFZH;
            }

            public void setSFZH(String SFZH) {
                this.SFZH = SFZH;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getDFYH() {
                return DFYH;
            }

            public void setDFYH(String DFYH) {
                this.DFYH = DFYH;
            }

            public String getGRBH() {
                return GRBH;
            }

            public void setGRBH(String GRBH) {
                this.GRBH = GRBH;
            }

            public String getFFJE() {
                return FFJE;
            }

            public void setFFJE(String FFJE) {
                this.FFJE = FFJE;
            }

            public String getNY() {
                return NY;
            }

            public void setNY(String NY) {
                this.NY = NY;
            }
        }
    }
}
