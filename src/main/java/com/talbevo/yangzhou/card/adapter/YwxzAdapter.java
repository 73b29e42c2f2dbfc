package com.talbevo.yangzhou.card.adapter;

import android.content.Context;

import com.talbevo.yangzhou.card.model.NewsBean;

import java.util.List;

/**
 * 业务须知: title and update time; a tap opens the page in WebViewActivity (rows as in NewsListAdapter).
 */
public class YwxzAdapter extends NewsListAdapter {

    public YwxzAdapter(Context context) {
        super(context);
    }

    /**
     * Does not call notifyDataSetChanged; the caller notifies or adds rows next.
     */
    public void clear() {
        clearNews();
    }

    /**
     * Appends after the rows already held; call clear first to replace them.
     */
    public void addItems(List<NewsBean> items) {
        addNews(items);
    }
}
