/*
 * Feeds a ListView with transaction rows, each showing the transaction attribute, a signed amount,
 * a balance label and the transaction date. Callers append pages with addItems or empty the list
 * with clear. getView inflates item_qbmx only when no recycled row is passed in, and otherwise
 * reuses the holder kept in the view's tag.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.model.QBMXRes;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:钱包明细列表
 * </p>
 */

public class QBMXListAdapter extends BaseAdapter {
	/**
	 * Owned by the adapter: addItems copies the entries into this list, so later changes to the
	 * caller's list do not show here.
	 */
	private List<QBMXRes.LISTBean.ITEMBean> items = new ArrayList<>();
	private Context context;

	public QBMXListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends rather than replaces, so paging code can call it once per page; passing the same
	 * page twice shows its entries twice.
	 */
	public void addItems(List<QBMXRes.LISTBean.ITEMBean> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Empties the rows and notifies the list, so it never lays out with a stale count.
	 */
	public void clear() {
		this.items.clear();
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
		// A null convertView means there is no recycled row; otherwise the tag set at inflation
		// already holds the bound holder, so the view lookups are skipped.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_qbmx, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QBMXRes.LISTBean.ITEMBean dataItem = items.get(position);
		holder.tv_action.setText(dataItem.getTXN_ATTR());
		// The amount is always shown with a minus sign and the currency symbol in front, e.g. a
		// TXN_AMT of 12.50 displays as -￥ 12.50.
		holder.tv_money.setText("-￥ "+dataItem.getTXN_AMT());
		holder.tv_yue.setText("余额：￥");
		holder.tv_date.setText(dataItem.getTXN_DATE());
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_action)
		TextView tv_action;
		@Bind(R.id.tv_money)
		TextView tv_money;
		@Bind(R.id.tv_yue)
		TextView tv_yue;
		@Bind(R.id.tv_date)
		TextView tv_date;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
