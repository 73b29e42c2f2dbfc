/*
 * Shows news items as title over update time and opens an item's static page when its row is
 * tapped. The tap builds a ParamBean with the item's file path as url and its title, turns it into
 * JSON and starts WebViewActivity with it under the json_param key. Clearing and adding go through
 * the base adapter's list.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talbevo.yangzhou.card.activity.WebViewActivity;
import com.talbevo.yangzhou.card.model.NewsBean;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.vc.android.http.util.JsonUtils;

import java.util.List;

/**
 * 新闻列表: title and update time; a tap opens the news page in WebViewActivity.
 */
public class NewsListAdapter extends TextRowAdapter<NewsBean> {

    public NewsListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
    }

    /**
     * Does not call notifyDataSetChanged; the caller notifies or adds rows next.
     */
    public void clearNews() {
        // Empties the base list in place; the following addNews call does the refresh.
        items.clear();
    }

    public void addNews(List<NewsBean> newsList) {
        add(newsList);
    }

    @Override
    protected void bind(final NewsBean news, View row, TextView text1, TextView text2) {
        text1.setText(news.getNewsTitle());
        text2.setText(news.getUpdateTime());
        // A new listener is set on every bind, so a recycled row opens the item it now shows and
        // not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParamBean paramBean = new ParamBean();
                paramBean.setUrl(news.getStaticFilePath());
                paramBean.setTitle(news.getNewsTitle());
                // The target screen receives the parameters only as this JSON string under
                // json_param.
                AppUtil.startActivityWithExtra(context, WebViewActivity.class, "json_param", JsonUtils.toJson(paramBean));
            }
        });
    }
}
