package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.yangzhou.card.activity.OrderDetailActivity;
import com.talbevo.yangzhou.card.model.OrderBean;
import com.talbevo.yangzhou.card.model.PayMethod;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.vc.android.http.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: pay unit and amount, then date and pay method; a tap opens OrderDetailActivity.
 */
public class OrderAdapter extends BaseAdapter {
    private List<OrderBean> orders = new ArrayList<>();
    private Context context;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged; the caller notifies or adds rows next.
     */
    public void clearOrders() {
        this.orders.clear();
    }

    public void addOrders(List<OrderBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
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
        final OrderBean order = orders.get(position);
        holder.text1.setText(order.getPAY_UNIT() + "  " + order.getPAY_MONEY());
        holder.text2.setText(order.getORDER_DATE() + "  " + PayMethod.getName(order.getPAY_METHOD()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.startActivityWithExtra(context, OrderDetailActivity.class, "KEY_VALUE", JsonUtils.toJson(order));
            }
        });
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
