/*
 * Adds to BaseResp a total-count string and a nested ListBean whose ITEM list holds FwwdBean
 * entries, so the items sit one level down in the payload.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FwwdResp extends BaseResp{

    private String TOTAL_COUNT;
    /**
     * getList has no JSONField name, and list or its ITEM may be null, so readers check both
     * before iterating.
     */
    private ListBean list;

    @JSONField(name = "TOTAL_COUNT")
    public String getTOTAL_COUNT() {
        return TOTAL_COUNT;
    }

    public void setTOTAL_COUNT(String TOTAL_COUNT) {
        this.TOTAL_COUNT = TOTAL_COUNT;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<FwwdBean> ITEM;

        public List<FwwdBean> getITEM() {
            return ITEM;
        }

        public void setITEM(List<FwwdBean> ITEM) {
            this.ITEM = ITEM;
        }
    }
}
