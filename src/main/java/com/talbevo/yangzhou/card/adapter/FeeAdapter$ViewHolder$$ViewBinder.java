/*
 * Binds FeeAdapter.ViewHolder's account number, home style and delete TextViews from a row by id.
 * Each is required, so a layout without one of these ids fails, naming the quoted field. unbind
 * nulls all three.
 */
package com.talbevo.yangzhou.card.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class FeeAdapter$ViewHolder$$ViewBinder<T extends FeeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvUserId, "field 'tvUserId'");
        target.tvUserId = finder.castView(view, R.id.tvUserId, "field 'tvUserId'");
        view = finder.findRequiredView(source, R.id.tvHomeStyle, "field 'tvHomeStyle'");
        target.tvHomeStyle = finder.castView(view, R.id.tvHomeStyle, "field 'tvHomeStyle'");
        view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the row views held by the holder.
        target.tvUserId = null;
        target.tvHomeStyle = null;
        target.tvDelete = null;
    }
}
