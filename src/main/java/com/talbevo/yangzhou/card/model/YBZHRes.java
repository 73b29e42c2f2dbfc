/*
 * Holds a response with the same three-level shape as UserSheBaoInfo: LIST wraps a LISTBean, whose
 * ITEM is a list of ITEMBean records, here with fifteen string fields. A caller reads a value
 * through getLIST(), getITEM(), an index and a field getter, and both container getters can return
 * null because nothing initializes them. Every accessor passes values straight through, and unlike
 * WaterResp there is no trimming or mapping of null to empty. The nested classes share names with
 * those in UserSheBaoInfo but are distinct types, so an item from one cannot be assigned to the
 * other.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class YBZHRes extends BaseResp {

    /**
     * Null until setLIST is called, so callers must check it before calling getITEM().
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
         * May be null, empty or any length, and no meaning of element positions is enforced here.
         */
        private List<ITEMBean> ITEM;

        public List<ITEMBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<ITEMBean> ITEM) {
            this.ITEM = ITEM;
        }

        /**
         * Fields such as JF_BN_ZHLX and JF_LN_ZHLX differ by only one letter. Each has its own
         * accessor pair, so mixing them up still compiles and silently reads the other value.
         */
        public static class ITEMBean {

            private String GRBH;
            private String JF_BN_DW_BJ;
            private String JF_BN_GR_BJ;
            private String JF_BN_ZHLX;
            private String JF_LN_ZHLX;
            private String JF_SN_JZJE;
            private String JY_CXYE;
            private String JY_ZHYE;
            private String NAME;
            /**
             * Stored as a string like every other field, and nothing here parses it as a number,
             * so a numeric comparison must convert it first.
             */
            private String ND;
            private String SFZH;
            private String ZC_BN_TC;
            private String ZC_BN_XJ;
            private String ZC_BN_YLF_LJ;
            private String ZC_BN_ZH;

            public String getGRBH() {
                return GRBH;
            }

            public void setGRBH(String GRBH) {
                this.GRBH = GRBH;
            }

            public String getJF_BN_DW_BJ() {
                return JF_BN_DW_BJ;
            }

            public void setJF_BN_DW_BJ(String JF_BN_DW_BJ) {
                this.JF_BN_DW_BJ = JF_BN_DW_BJ;
            }

            public String getJF_BN_GR_BJ() {
                return JF_BN_GR_BJ;
            }

            public void setJF_BN_GR_BJ(String JF_BN_GR_BJ) {
                this.JF_BN_GR_BJ = JF_BN_GR_BJ;
            }

            public String getJF_BN_ZHLX() {
                return JF_BN_ZHLX;
            }

            public void setJF_BN_ZHLX(String JF_BN_ZHLX) {
                this.JF_BN_ZHLX = JF_BN_ZHLX;
            }

            public String getJF_LN_ZHLX() {
                return JF_LN_ZHLX;
            }

            public void setJF_LN_ZHLX(String JF_LN_ZHLX) {
                this.JF_LN_ZHLX = JF_LN_ZHLX;
            }

            public String getJF_SN_JZJE() {
                return JF_SN_JZJE;
            }

            public void setJF_SN_JZJE(String JF_SN_JZJE) {
                this.JF_SN_JZJE = JF_SN_JZJE;
            }

            public String getJY_CXYE() {
                return JY_CXYE;
            }

            public void setJY_CXYE(String JY_CXYE) {
                this.JY_CXYE = JY_CXYE;
            }

            public String getJY_ZHYE() {
                return JY_ZHYE;
            }

            public void setJY_ZHYE(String JY_ZHYE) {
                this.JY_ZHYE = JY_ZHYE;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getND() {
                return ND;
            }

            public void setND(String ND) {
                this.ND = ND;
            }

            public String getSFZH() {
                return SFZH;
            }

            public void setSFZH(String SFZH) {
                this.SFZH = SFZH;
            }

            public String getZC_BN_TC() {
                return ZC_BN_TC;
            }

            public void setZC_BN_TC(String ZC_BN_TC) {
                this.ZC_BN_TC = ZC_BN_TC;
            }

            public String getZC_BN_XJ() {
                return ZC_BN_XJ;
            }

            public void setZC_BN_XJ(String ZC_BN_XJ) {
                this.ZC_BN_XJ = ZC_BN_XJ;
            }

            public String getZC_BN_YLF_LJ() {
                return ZC_BN_YLF_LJ;
            }

            public void setZC_BN_YLF_LJ(String ZC_BN_YLF_LJ) {
                this.ZC_BN_YLF_LJ = ZC_BN_YLF_LJ;
            }

            public String getZC_BN_ZH() {
                return ZC_BN_ZH;
            }

            public void setZC_BN_ZH(String ZC_BN_ZH) {
                this.ZC_BN_ZH = ZC_BN_ZH;
            }
        }
    }
}
