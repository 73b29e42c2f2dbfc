package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.KjyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡交易记录: type and amount, then date.
 */
public class KjyAdapter extends BaseAdapter {
    private List<KjyBean> records = new ArrayList<>();
    private Context context;

    public KjyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged; the caller notifies or adds rows next.
     */
    public void clearRecords() {
        this.records.clear();
    }

    public void addRecords(List<KjyBean> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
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
        KjyBean record = records.get(position);
        holder.text1.setText(record.getTXN_TYPE() + "  " + record.getTXN_AMT());
        holder.text2.setText(record.getTXN_DATE());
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
