package com.talbevo.yangzhou.card.model;

import java.util.List;

/**
 * A005 cards by ID number reply; the records sit under list.ITEM.
 */
public class CardResp extends Resp {
    /**
     * Null until set, so check it and its ITEM for null before reading the records.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<CityCardBean> ITEM;

        public List<CityCardBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<CityCardBean> ITEM) {
            this.ITEM = ITEM;
        }
    }
}
