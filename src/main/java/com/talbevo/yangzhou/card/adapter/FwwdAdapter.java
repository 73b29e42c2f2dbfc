/*
 * Lists service outlets with branch name and address, and opens FwwdDetailActivity for a tapped
 * row, passing the outlet as JSON under KEY_VALUE. Rows are recycled through a ViewHolder kept in
 * the view's tag. items only grows through addItems until clear is called.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.activity.FwwdDetailActivity;
import com.talbevo.yangzhou.card.model.FwwdBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.vc.android.http.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FwwdAdapter extends BaseAdapter {

    private List<FwwdBean> items = new ArrayList<>();
    private Context context;

    public FwwdAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<FwwdBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it bypass
     * notifyDataSetChanged.
     */
    public List<FwwdBean> getItems() {
        return items;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fwwd, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FwwdBean item = items.get(position);
        // Empty or null fields become an empty string before formatting; without this, a null
        // ADDRESS would print as the text null inside the address pattern.
        holder.tvAddress.setText(String.format(context.getString(R.string.address), TextUtils.isEmpty(item.getADDRESS()) ? "" : item.getADDRESS()));
        holder.tvBranch.setText(String.format(context.getString(R.string.name), TextUtils.isEmpty(item.getBRANCHNAME()) ? "" : item.getBRANCHNAME()));
        // The listener is reset on every bind so a recycled row opens the item now at its
        // position; item is captured as final for that reason.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the whole bean serialized with JsonUtils.
                AppUtil.startActivityWithExtra(context, FwwdDetailActivity.class, "KEY_VALUE", JsonUtils.toJson(item));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_branch)
        TextView tvBranch;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.iv_news_arrow)
        ImageView ivNewsArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
