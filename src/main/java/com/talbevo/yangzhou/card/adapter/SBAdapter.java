package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.UserSheBaoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 社保信息: name and employer, then insured-since date.
 */
public class SBAdapter extends BaseAdapter {
    private List<UserSheBaoInfo.LISTBean.ITEMBean> items = new ArrayList<>();
    private Context context;

    public SBAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<UserSheBaoInfo.LISTBean.ITEMBean> items) {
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
        UserSheBaoInfo.LISTBean.ITEMBean item = items.get(position);
        holder.text1.setText(item.getNAME() + "  " + item.getDWMC());
        holder.text2.setText(item.getCBSJ());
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
