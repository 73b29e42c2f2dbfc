/*
 * Shows one row per YBZHRes item, filling thirteen text fields with a name, a year value and
 * eleven money values. Callers append data through addItems. getView inflates
 * adapter_activity_ybzd only when no recycled view is given, and otherwise reuses the holder
 * cached in the view's tag.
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
import com.talbevo.yangzhou.card.model.YBZHRes;

import java.util.ArrayList;
import java.util.List;

public class YBZDAdapter extends BaseAdapter {
	private List<YBZHRes.LISTBean.ITEMBean> items = new ArrayList<>();
	private Context context;

	public YBZDAdapter(Context context){
		this.context = context;
	}
	/**
	 * Appends to the existing rows and refreshes the list; calling it twice with the same list
	 * shows every entry twice.
	 */
	public void addItems(List<YBZHRes.LISTBean.ITEMBean> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view==null){
			// Passing the parent with false lets the row take its layout params from the ListView
			// without attaching it, which is left to the ListView.
			view = LayoutInflater.from(context).inflate(R.layout.adapter_activity_ybzd, viewGroup, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		YBZHRes.LISTBean.ITEMBean dataItem = items.get(i);
		holder.tv_1.setText(dataItem.getNAME());
		// ND is shown as its raw value followed by the character 年, with no formatting applied.
		holder.tv_2.setText(dataItem.getND()+"年");
		// Each money value is shown as its raw value followed by 元, with no rounding or
		// formatting, e.g. 120.5 becomes 120.5元.
		holder.tv_3.setText(dataItem.getJF_SN_JZJE()+"元");
		holder.tv_4.setText(dataItem.getJF_BN_GR_BJ()+"元");
		holder.tv_5.setText(dataItem.getJF_BN_DW_BJ()+"元");
		holder.tv_6.setText(dataItem.getJF_LN_ZHLX()+"元");
		holder.tv_7.setText(dataItem.getJF_BN_ZHLX()+"元");
		holder.tv_8.setText(dataItem.getZC_BN_YLF_LJ()+"元");
		holder.tv_9.setText(dataItem.getZC_BN_XJ()+"元");
		holder.tv_10.setText(dataItem.getZC_BN_ZH()+"元");
		holder.tv_11.setText(dataItem.getZC_BN_TC()+"元");
		holder.tv_12.setText(dataItem.getJY_ZHYE()+"元");
		holder.tv_13.setText(dataItem.getJY_CXYE()+"元");
		return view;
	}

	static class ViewHolder {
		@Bind(R.id.tv_1)
		TextView tv_1;
		@Bind(R.id.tv_2)
		TextView tv_2;
		@Bind(R.id.tv_3)
		TextView tv_3;
		@Bind(R.id.tv_4)
		TextView tv_4;
		@Bind(R.id.tv_5)
		TextView tv_5;
		@Bind(R.id.tv_6)
		TextView tv_6;
		@Bind(R.id.tv_7)
		TextView tv_7;
		@Bind(R.id.tv_8)
		TextView tv_8;
		@Bind(R.id.tv_9)
		TextView tv_9;
		@Bind(R.id.tv_10)
		TextView tv_10;
		@Bind(R.id.tv_11)
		TextView tv_11;
		@Bind(R.id.tv_12)
		TextView tv_12;
		@Bind(R.id.tv_13)
		TextView tv_13;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
