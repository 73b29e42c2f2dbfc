/*
 * Maps the saved bill accounts reply; the FeeBean records are reached through getList().getITEM().
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

/**
 * A060 saved bill accounts reply; the records sit under list.ITEM.
 */
public class FeeListResp extends Resp {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Stays null until set; CollectionUtils.isEmpty treats null and an empty list alike.
         */
        private List<FeeBean> ITEM;

        public List<FeeBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<FeeBean> ITEM) {
            this.ITEM = ITEM;
        }
    }
}
