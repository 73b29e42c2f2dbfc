/*
 * Shows social insurance records as name and employer over the insured-since date. addItems only
 * appends and refreshes; with no clear method here, each call adds to the rows already shown.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talbevo.yangzhou.card.model.UserSheBaoInfo;

import java.util.List;

/**
 * 社保信息: name and employer, then insured-since date.
 */
public class SBAdapter extends TextRowAdapter<UserSheBaoInfo.LISTBean.ITEMBean> {

    public SBAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
    }

    public void addItems(List<UserSheBaoInfo.LISTBean.ITEMBean> items) {
        add(items);
    }

    @Override
    protected void bind(UserSheBaoInfo.LISTBean.ITEMBean item, View row, TextView text1, TextView text2) {
        text1.setText(item.getNAME() + "  " + item.getDWMC());
        text2.setText(item.getCBSJ());
    }
}
