/*
 * Lists housing fund loan rows on the two-line system row; setData swaps in a new list, and bind
 * puts bank and business type over loan date and amount in 元.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.GjjDKRes;

import java.util.List;

/**
 * 公积金贷款: bank and business type, then loan date and amount.
 */
public class GJJDKAdapter extends TextRowAdapter<GjjDKRes.LISTBean.ITEMBean> {

    public GJJDKAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
    }

    /**
     * Replaces the current rows.
     */
    public void setData(List<GjjDKRes.LISTBean.ITEMBean> items) {
        // Clears, then appends and refreshes once; passing the same list again leaves exactly one
        // copy of each row.
        replace(items);
    }

    @Override
    protected void bind(GjjDKRes.LISTBean.ITEMBean item, View row, TextView text1, TextView text2) {
        text1.setText(item.getYHMC() + "  " + item.getYWLX());
        text2.setText(item.getFKRQ() + "  " + item.getZJDKED() + "元");
    }
}
