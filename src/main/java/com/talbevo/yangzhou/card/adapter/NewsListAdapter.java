package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.yangzhou.card.activity.WebViewActivity;
import com.talbevo.yangzhou.card.model.NewsBean;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.vc.android.http.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表: title and update time; a tap opens the news page in WebViewActivity.
 */
public class NewsListAdapter extends BaseAdapter {
    private List<NewsBean> newsList = new ArrayList<>();
    private Context context;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged; the caller notifies or adds rows next.
     */
    public void clearNews() {
        this.newsList.clear();
    }

    public void addNews(List<NewsBean> newsList) {
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsBean news = newsList.get(position);
        holder.text1.setText(news.getNewsTitle());
        holder.text2.setText(news.getUpdateTime());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParamBean paramBean = new ParamBean();
                paramBean.setUrl(news.getStaticFilePath());
                paramBean.setTitle(news.getNewsTitle());
                AppUtil.startActivityWithExtra(context, WebViewActivity.class, "json_param", JsonUtils.toJson(paramBean));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView text1;
        TextView text2;

        ViewHolder(View view) {
            text1 = (TextView) view.findViewById(android.R.id.text1);
            text2 = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
