/*
 * Keeps a list of items and shows each on a system text row whose layout the subclass passes in.
 * add appends and refreshes; replace clears and then calls add, so both end in one
 * notifyDataSetChanged. getView inflates a row only when none is recycled, caches text1 and text2
 * in a tag holder, and hands each row with its item to the subclass's bind.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown on an android simple_list_item_1 or _2 row; subclasses fill text1 and text2
 * (text2 is null on simple_list_item_1).
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {
    /**
     * Protected so subclasses can clear it directly; such a clear does not refresh the list.
     */
    protected List<T> items = new ArrayList<>();
    protected Context context;
    private int layout;

    public TextRowAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    protected void add(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    protected void replace(List<T> items) {
        this.items.clear();
        add(items);
    }

    protected abstract void bind(T item, View row, TextView text1, TextView text2);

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
        // The id is the position, so it is stable only until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bind runs for every shown row, recycled ones included, so it must set every view and
        // listener it uses, or values from an earlier item remain.
        bind(items.get(position), convertView, holder.text1, holder.text2);
        return convertView;
    }

    static class ViewHolder {
        TextView text1;
        TextView text2;

        /**
         * On simple_list_item_1 the text2 lookup finds no view and stays null.
         */
        ViewHolder(View view) {
            text1 = (TextView) view.findViewById(android.R.id.text1);
            text2 = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
