package com.talbevo.yangzhou.card.model;

import java.util.List;

/**
 * A050 order list reply, also the BOC order confirm reply; the records sit under list.ITEM.
 */
public class OrderListResp extends Resp {
    /**
     * Shared by A050 and the BOC confirm reply, so a change here affects both. Null until set.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<OrderBean> ITEM;

        public List<OrderBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<OrderBean> ITEM) {
            this.ITEM = ITEM;
        }
    }
}
