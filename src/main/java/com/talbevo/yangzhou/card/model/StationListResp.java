/*
 * Station reply whose entries sit at getLIST().getITEM(); LISTBean is static, so it can be created
 * without an enclosing reply.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

public class StationListResp extends BaseResp {
    private LISTBean LIST;

    public LISTBean getLIST() {
        return LIST;
    }

    public void setLIST(LISTBean LIST) {
        this.LIST = LIST;
    }

    public static class LISTBean {
        private List<StationBean> ITEM;

        public List<StationBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<StationBean> ITEM) {
            this.ITEM = ITEM;
        }

    }
}
