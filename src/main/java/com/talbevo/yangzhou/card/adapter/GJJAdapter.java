/*
 * Lists housing fund deposit rows on the two-line system row; setData swaps in a new list, and
 * bind puts month and amount on the first line and book date and balance on the second.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.GjjInfoRes;

import java.util.List;

/**
 * 公积金缴存明细: month and amount, then book date and balance.
 */
public class GJJAdapter extends TextRowAdapter<GjjInfoRes.LISTBean.ITEMBean> {

    public GJJAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
    }

    /**
     * Replaces the current rows.
     */
    public void setData(List<GjjInfoRes.LISTBean.ITEMBean> items) {
        // replace clears first and then adds, so the old rows are already gone when the new list
        // is read, and a null list throws at that point.
        replace(items);
    }

    @Override
    protected void bind(GjjInfoRes.LISTBean.ITEMBean item, View row, TextView text1, TextView text2) {
        text1.setText(item.getHJNY() + "  " + item.getJCE() + "元");
        text2.setText(item.getJZRQ() + "  余额：" + item.getYE() + "元");
    }
}
