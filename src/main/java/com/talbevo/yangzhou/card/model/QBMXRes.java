/*
 * Paged list response built on BaseResp, with the same two-level shape as NewsListResp: LIST wraps
 * the ITEM list, and TOTAL_COUNT sits beside LIST. Entries come from getLIST().getITEM(), and
 * either call can return null if that level is absent. All values are text, so TOTAL_COUNT must be
 * parsed before any paging arithmetic. The item amount and date are not parsed here either.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class QBMXRes extends BaseResp {

    private LISTBean LIST;
    private String TOTAL_COUNT;

    public LISTBean getLIST() {
        return LIST;
    }

    public void setLIST(LISTBean LIST) {
        this.LIST = LIST;
    }

    public String getTOTAL_COUNT() {
        return TOTAL_COUNT;
    }

    public void setTOTAL_COUNT(String TOTAL_COUNT) {
        this.TOTAL_COUNT = TOTAL_COUNT;
    }

    public static class LISTBean {
        private List<ITEMBean> ITEM;

        public List<ITEMBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<ITEMBean> ITEM) {
            this.ITEM = ITEM;
        }

        public static class ITEMBean {

            /**
             * The card number is repeated on each item rather than held once at the top level.
             */
            private String CITIZEN_CARD_NO;
            private String TXN_AMT;
            private String TXN_ATTR;
            private String TXN_DATE;

            public String getCITIZEN_CARD_NO() {
                return CITIZEN_CARD_NO;
            }

            public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
                this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
            }

            public String getTXN_AMT() {
                return TXN_AMT;
            }

            public void setTXN_AMT(String TXN_AMT) {
                this.TXN_AMT = TXN_AMT;
            }

            public String getTXN_ATTR() {
                return TXN_ATTR;
            }

            public void setTXN_ATTR(String TXN_ATTR) {
                this.TXN_ATTR = TXN_ATTR;
            }

            public String getTXN_DATE() {
                return TXN_DATE;
            }

            public void setTXN_DATE(String TXN_DATE) {
                this.TXN_DATE = TXN_DATE;
            }

        }
    }
}
