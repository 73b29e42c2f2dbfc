/*
 * Shows pension payment rows: the month on the first line, the paying bank and amount in 元 on the
 * second. setData replaces all rows and ends with one refresh.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.TXMXRes;

import java.util.List;

/**
 * 退休金发放明细: month, then paying bank and amount.
 */
public class TXAdapter extends TextRowAdapter<TXMXRes.LISTBean.ITEMBean> {

    public TXAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
    }

    /**
     * Replaces the current rows.
     */
    public void setData(List<TXMXRes.LISTBean.ITEMBean> items) {
        replace(items);
    }

    @Override
    protected void bind(TXMXRes.LISTBean.ITEMBean item, View row, TextView text1, TextView text2) {
        text1.setText(item.getNY());
        text2.setText(item.getDFYH() + "  " + item.getFFJE() + "元");
    }
}
