package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.GjjInfoRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 公积金缴存明细: month and amount, then book date and balance.
 */
public class GJJAdapter extends BaseAdapter {
    private List<GjjInfoRes.LISTBean.ITEMBean> items = new ArrayList<>();
    private Context context;

    public GJJAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the current rows.
     */
    public void setData(List<GjjInfoRes.LISTBean.ITEMBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        GjjInfoRes.LISTBean.ITEMBean item = items.get(position);
        holder.text1.setText(item.getHJNY() + "  " + item.getJCE() + "元");
        holder.text2.setText(item.getJZRQ() + "  余额：" + item.getYE() + "元");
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
