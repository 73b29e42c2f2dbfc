/*
 * Binds the four TextView fields of QBMXListAdapter's row holder to the views with matching ids
 * inside an inflated row, and nulls them again on unbind. The holder constructor reaches bind
 * through ButterKnife.bind, so these lookups run once per inflated row and not on every getView
 * call.
 */
package com.talbevo.yangzhou.card.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class QBMXListAdapter$ViewHolder$$ViewBinder<T extends QBMXListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so a
        // row layout missing any of these four ids breaks the first row it inflates.
        view = finder.findRequiredView(source, R.id.tv_action, "field 'tv_action'");
        target.tv_action = finder.castView(view, R.id.tv_action, "field 'tv_action'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
        target.tv_yue = finder.castView(view, R.id.tv_yue, "field 'tv_yue'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    }

    @Override
    public void unbind(T target) {
        target.tv_action = null;
        target.tv_money = null;
        target.tv_yue = null;
        target.tv_date = null;
    }
}
