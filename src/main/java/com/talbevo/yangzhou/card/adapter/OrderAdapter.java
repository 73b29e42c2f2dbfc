/*
 * Shows orders as pay unit and amount over order date and pay method name, and opens the order
 * detail screen on tap. The whole order is turned into JSON and passed under KEY_VALUE. Clearing
 * leaves the refresh to the next addOrders call.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talbevo.yangzhou.card.activity.OrderDetailActivity;
import com.talbevo.yangzhou.card.model.OrderBean;
import com.talbevo.yangzhou.card.model.PayMethod;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.vc.android.http.util.JsonUtils;

import java.util.List;

/**
 * 我的订单: pay unit and amount, then date and pay method; a tap opens OrderDetailActivity.
 */
public class OrderAdapter extends TextRowAdapter<OrderBean> {

    public OrderAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
    }

    /**
     * Does not call notifyDataSetChanged; the caller notifies or adds rows next.
     */
    public void clearOrders() {
        items.clear();
    }

    public void addOrders(List<OrderBean> orders) {
        add(orders);
    }

    @Override
    protected void bind(final OrderBean order, View row, TextView text1, TextView text2) {
        text1.setText(order.getPAY_UNIT() + "  " + order.getPAY_MONEY());
        // The stored pay method code is turned into a display name by PayMethod.getName.
        text2.setText(order.getORDER_DATE() + "  " + PayMethod.getName(order.getPAY_METHOD()));
        // Set again on every bind because rows are recycled; the final parameter lets the listener
        // keep this row's order.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.startActivityWithExtra(context, OrderDetailActivity.class, "KEY_VALUE", JsonUtils.toJson(order));
            }
        });
    }
}
