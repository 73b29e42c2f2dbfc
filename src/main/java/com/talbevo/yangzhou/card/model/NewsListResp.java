/*
 * Models a news list response as two nested levels: the top object holds LIST, and LIST holds the
 * ITEM list of entries. Reaching the entries means calling getLIST().getITEM(), and either step
 * returns null when that level was never set, so callers must check both. The nested types are
 * static, so each can be created on its own without an outer instance.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class NewsListResp extends BaseResp {

    private LISTBean LIST;

    public LISTBean getLIST() {
        return LIST;
    }

    public void setLIST(LISTBean LIST) {
        this.LIST = LIST;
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
             * All five item fields are text; CREATE_DATE is not parsed and LINK is not checked
             * here.
             */
            private String CREATE_DATE;
            private String ID;
            private String LINK;
            private String TITLE;
            private String TYPE;

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getLINK() {
                return LINK;
            }

            public void setLINK(String LINK) {
                this.LINK = LINK;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }
        }
    }
}
