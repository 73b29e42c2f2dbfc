/*
 * Holds a response that adds a three-level structure to BaseResp: the top-level LIST holds a
 * LISTBean, whose ITEM is a list of ITEMBean records with eleven string fields each. To read a
 * value, a caller goes through getLIST(), then getITEM(), then an index, then a field getter.
 * Nothing here initializes the two containers, so either getter can return null. Every accessor
 * passes the stored value straight through, with no trimming or defaulting, unlike the string
 * getters in WaterResp.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class UserSheBaoInfo extends BaseResp {

    /**
     * Null until setLIST is called, so callers must check it before going down to ITEM.
     */
    private LISTBean LIST;

    public LISTBean getLIST() {
        return LIST;
    }

    public void setLIST(LISTBean LIST) {
        this.LIST = LIST;
    }

    public static class LISTBean {
        /**
         * May be null, empty or any length, and no order or uniqueness of elements is enforced
         * here.
         */
        private List<ITEMBean> ITEM;

        public List<ITEMBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<ITEMBean> ITEM) {
            this.ITEM = ITEM;
        }

        /**
         * Each of the eleven fields is a separate string with its own getter and setter. Values
         * come back exactly as stored, including null, empty or whitespace-padded strings, because
         * no getter normalizes them.
         */
        public static class ITEMBean {

            private String CBSJ;
            private String DWMC;
            private String GRBH;
            private String GS_ZT;
            private String LXDZ;
            private String NAME;
            private String SFZH;
            private String SYE_ZT;
            private String SYU_ZT;
            private String YB_ZT;
            private String YL_ZT;

            public String getCBSJ() {
                return CBSJ;
            }

            public void setCBSJ(String CBSJ) {
                this.CBSJ = CBSJ;
            }

            public String getDWMC() {
                return DWMC;
            }

            public void setDWMC(String DWMC) {
                this.DWMC = DWMC;
            }

            public String getGRBH() {
                return GRBH;
            }

            public void setGRBH(String GRBH) {
                this.GRBH = GRBH;
            }

            public String getGS_ZT() {
                return GS_ZT;
            }

            public void setGS_ZT(String GS_ZT) {
                this.GS_ZT = GS_ZT;
            }

            public String getLXDZ() {
                return LXDZ;
            }

            public void setLXDZ(String LXDZ) {
                this.LXDZ = LXDZ;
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

            public String getSYE_ZT() {
                return SYE_ZT;
            }

            public void setSYE_ZT(String SYE_ZT) {
                this.SYE_ZT = SYE_ZT;
            }

            public String getSYU_ZT() {
                return SYU_ZT;
            }

            public void setSYU_ZT(String SYU_ZT) {
                this.SYU_ZT = SYU_ZT;
            }

            public String getYB_ZT() {
                return YB_ZT;
            }

            public void setYB_ZT(String YB_ZT) {
                this.YB_ZT = YB_ZT;
            }

            public String getYL_ZT() {
                return YL_ZT;
            }

            public void setYL_ZT(String YL_ZT) {
                this.YL_ZT = YL_ZT;
            }
        }
    }
}
