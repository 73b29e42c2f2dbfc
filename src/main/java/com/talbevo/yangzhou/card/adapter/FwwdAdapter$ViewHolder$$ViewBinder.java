/*
 * Binds FwwdAdapter.ViewHolder's branch and address TextViews and its arrow ImageView from a row
 * by id. Each is required, so a missing id fails, naming the field. unbind nulls all three
 * references.
 */
package com.talbevo.yangzhou.card.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class FwwdAdapter$ViewHolder$$ViewBinder<T extends FwwdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch'");
        target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        // castView returns the arrow as an ImageView, matching the field type.
        view = finder.findRequiredView(source, R.id.iv_news_arrow, "field 'ivNewsArrow'");
        target.ivNewsArrow = finder.castView(view, R.id.iv_news_arrow, "field 'ivNewsArrow'");
    }

    @Override
    public void unbind(T target) {
        target.tvBranch = null;
        target.tvAddress = null;
        target.ivNewsArrow = null;
    }
}
