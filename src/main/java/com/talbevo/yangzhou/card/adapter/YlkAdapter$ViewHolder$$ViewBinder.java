/*
 * Looks up the card row's text, status text, arrow image and container layout by id and stores
 * them in YlkAdapter's holder, then nulls all four on unbind.
 */
package com.talbevo.yangzhou.card.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class YlkAdapter$ViewHolder$$ViewBinder<T extends YlkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted descriptions use the field names, so the error raised for a missing
        // tv_card_item or ll_item names tvCardItem or llItem instead of the id.
        view = finder.findRequiredView(source, R.id.tv_card_item, "field 'tvCardItem'");
        target.tvCardItem = finder.castView(view, R.id.tv_card_item, "field 'tvCardItem'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    }

    @Override
    public void unbind(T target) {
        target.tvCardItem = null;
        target.tv_status = null;
        target.ivArrow = null;
        target.llItem = null;
    }
}
