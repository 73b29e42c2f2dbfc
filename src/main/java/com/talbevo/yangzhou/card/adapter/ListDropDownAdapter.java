/*
 * Shows one drop-down menu's entries by merchant name and colors the chosen one blue. The list
 * given to the constructor is kept as is, not copied, so changes made by its owner appear on the
 * next refresh. setSelectedPosition moves the highlight and refreshes at once.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.model.ShopTypeItem;

import java.util.List;

/**
 * One DropDownMenu list: the item names, with the selected one in blue.
 */
public class ListDropDownAdapter extends BaseAdapter {
    private List<ShopTypeItem> items;
    private Context context;
    /**
     * Starts at 0, so the first entry is highlighted before any choice; a value outside the list
     * highlights no row.
     */
    private int selectedPosition = 0;

    public ListDropDownAdapter(Context context, List<ShopTypeItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down, parent, false);
        }
        // The cast works only while item_drop_down's root view is itself a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(items.get(position).MERCHANT_NAME);
        // Each call sets the color both ways, so a recycled row that was blue goes back to
        // normal_text; selecting position 2 turns only that row blue.
        textView.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.text_blue : R.color.normal_text));
        return convertView;
    }
}
