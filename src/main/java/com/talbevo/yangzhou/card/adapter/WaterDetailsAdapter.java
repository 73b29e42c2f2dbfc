/*
 * Shows water bill detail lines, one string per row on the single-line system row; setData
 * replaces all rows and refreshes.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.DetailsBean;

import java.util.List;

/**
 * 水费明细: one text line per detail.
 */
public class WaterDetailsAdapter extends TextRowAdapter<DetailsBean> {

    public WaterDetailsAdapter(Context context) {
        // simple_list_item_1 has no text2, so bind gets null for it and uses text1 only.
        super(context, android.R.layout.simple_list_item_1);
    }

    /**
     * Replaces the current rows.
     */
    public void setData(List<DetailsBean> details) {
        replace(details);
    }

    @Override
    protected void bind(DetailsBean detail, View row, TextView text1, TextView text2) {
        text1.setText(detail.getSDQ_WATER_WATER_DETAIL());
    }
}
