/*
 * Maps the park card reply; the YlkCardInfo records are reached through getList().getITEM().
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

/**
 * A002 / J058 park cards reply; the records sit under list.ITEM.
 */
public class YlkCardResp extends Resp {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Null until set; CollectionUtils.isEmpty treats null and an empty list alike.
         */
        private List<YlkCardInfo> ITEM;

        public List<YlkCardInfo> getITEM() {
            return ITEM;
        }

        public void setITEM(List<YlkCardInfo> ITEM) {
            this.ITEM = ITEM;
        }
    }
}
