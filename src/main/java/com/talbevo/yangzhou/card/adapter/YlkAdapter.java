/*
 * Lists cards for a ListView, one row per YlkCardInfo, with one text label per card. Callers
 * append cards with addItems and empty the list with clear. getView inflates item_ylk only when no
 * recycled view is passed in, and otherwise reads the holder from the view's tag.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.model.YlkCardInfo;

import java.util.ArrayList;
import java.util.List;

public class YlkAdapter extends BaseAdapter {
	private List<YlkCardInfo> cards = new ArrayList<>();
	private Context context;

	public YlkAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends to the cards already held and refreshes the list; the caller's list is copied into
	 * this one, not kept.
	 */
	public void addItems(List<YlkCardInfo> cards) {
		this.cards.addAll(cards);
		notifyDataSetChanged();
	}

	public void clear() {
		this.cards.clear();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ylk, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		YlkCardInfo dataItem = cards.get(position);
		// When CARD_NO is null or empty, the label falls back to CARDP_NAME, a full-width colon
		// and CITIZEN_CARD_NO, e.g. a name A and number 123 give A：123; otherwise CARD_NO alone is
		// shown.
		if (TextUtils.isEmpty(dataItem.getCARD_NO())) {
			holder.tvCardItem.setText(dataItem.getCARDP_NAME() + "：" + dataItem.getCITIZEN_CARD_NO());
		} else {
			holder.tvCardItem.setText(dataItem.getCARD_NO());
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_card_item)
		TextView tvCardItem;
		@Bind(R.id.tv_status)
		TextView tv_status;
		@Bind(R.id.iv_arrow)
		ImageView ivArrow;
		@Bind(R.id.ll_item)
		LinearLayout llItem;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
