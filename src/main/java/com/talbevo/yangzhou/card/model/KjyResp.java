/*
 * Extends Resp with two total strings and a list wrapper whose ITEM array holds KjyBean entries.
 * Every value is kept as received.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KjyResp extends Resp {
    private String TOTAL_BALANCE;
    private String TOTAL_COUNT;
    /**
     * list is null when the input lacks it, and its ITEM can also be null, so both levels need a
     * check before iterating.
     */
    private ListBean list;

    @JSONField(name="TOTAL_BALANCE")
    public String getTOTAL_BALANCE() {
        return TOTAL_BALANCE;
    }

    public void setTOTAL_BALANCE(String TOTAL_BALANCE) {
        this.TOTAL_BALANCE = TOTAL_BALANCE;
    }

    @JSONField(name="TOTAL_COUNT")
    public String getTOTAL_COUNT() {
        return TOTAL_COUNT;
    }

    public void setTOTAL_COUNT(String TOTAL_COUNT) {
        this.TOTAL_COUNT = TOTAL_COUNT;
    }

    /**
     * getList has no JSONField tag and uses a lower-case name, unlike the totals getters.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }


    /**
     * ListBean adds the nesting level between the list object and its ITEM array of KjyBean
     * entries.
     */
    public static class ListBean {
        private List<KjyBean> ITEM;

        public List<KjyBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<KjyBean> ITEM) {
            this.ITEM = ITEM;
        }
    }
}
