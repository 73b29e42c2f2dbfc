/*
 * Fixes BaseResp's data type to DataBean, whose rows list holds the NewsBean items.
 */
package com.talbevo.yangzhou.card.model;

import java.util.List;

/**
 * AS01 reply: the news sit under data.rows.
 */
public class NewsResp extends BaseResp<NewsResp.DataBean> {

    public static class DataBean {
        /**
         * Null until set; CollectionUtils.isEmpty treats null and an empty list alike.
         */
        private List<NewsBean> rows;

        public List<NewsBean> getRows() {
            return rows;
        }

        public void setRows(List<NewsBean> rows) {
            this.rows = rows;
        }
    }
}
