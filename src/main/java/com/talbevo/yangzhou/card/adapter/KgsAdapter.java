/*
 * Lists the citizen cards found for one ID number, each row showing the card number and a status
 * word. clearCards empties the list without a refresh and addCards appends and refreshes, so a
 * reload calls them in that order. Rows come from item_ylk, with their two text views looked up
 * once and kept in the row's tag.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.model.CityCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards held by an ID number: card number and whether it is reported lost (FLAG "1").
 */
public class KgsAdapter extends BaseAdapter {
    /**
     * Starts empty and is filled only through addCards, so getCount is 0 before the first load.
     */
    private List<CityCardBean> cards = new ArrayList<>();
    private Context context;

    public KgsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged; the caller notifies or adds cards next.
     */
    public void clearCards() {
        this.cards.clear();
    }

    public void addCards(List<CityCardBean> cards) {
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so the same card gets a new id after the list is cleared
        // and refilled in a different order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its lookups cached only when no recycled view is passed in;
        // otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ylk, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityCardBean card = cards.get(position);
        holder.tvCardItem.setText(card.getCITIZEN_CARD_NO());
        // Only a FLAG of exactly "1" shows 挂失; null, empty or any other value shows 正常, and
        // calling equals on the literal keeps a null FLAG from throwing.
        holder.tvStatus.setText("1".equals(card.getFLAG()) ? "挂失" : "正常");
        return convertView;
    }

    /**
     * Caches the two text views so scrolling does not repeat findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView tvCardItem;
        TextView tvStatus;

        ViewHolder(View view) {
            tvCardItem = (TextView) view.findViewById(R.id.tv_card_item);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
