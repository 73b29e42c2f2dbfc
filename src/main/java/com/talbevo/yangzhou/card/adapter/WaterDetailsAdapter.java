package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.DetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 水费明细: one text line per detail.
 */
public class WaterDetailsAdapter extends BaseAdapter {
    private List<DetailsBean> details = new ArrayList<>();
    private Context context;

    public WaterDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the current rows.
     */
    public void setData(List<DetailsBean> details) {
        this.details.clear();
        this.details.addAll(details);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(details.get(position).getSDQ_WATER_WATER_DETAIL());
        return convertView;
    }
}
