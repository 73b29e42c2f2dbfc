package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.KjyBean;

import java.util.List;

/**
 * 卡交易记录: type and amount, then date.
 */
public class KjyAdapter extends TextRowAdapter<KjyBean> {

    /**
     * Uses the platform two-line row, so text1 and text2 are both present.
     */
    public KjyAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
    }

    /**
     * Does not call notifyDataSetChanged; the caller notifies or adds rows next.
     */
    public void clearRecords() {
        items.clear();
    }

    /**
     * Appends and notifies. Earlier rows stay, so paging in more records extends the list.
     */
    public void addRecords(List<KjyBean> records) {
        add(records);
    }

    @Override
    protected void bind(KjyBean record, View row, TextView text1, TextView text2) {
        // The amount is shown as received, with no unit suffix.
        text1.setText(record.getTXN_TYPE() + "  " + record.getTXN_AMT());
        text2.setText(record.getTXN_DATE());
    }
}
