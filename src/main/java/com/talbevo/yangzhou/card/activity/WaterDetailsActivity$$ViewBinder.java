/*
 * Binds the details screen's list and action bar views to their fields for ButterKnife and clears
 * both on unbind; findRequiredView fails if either id is missing from the layout.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class WaterDetailsActivity$$ViewBinder<T extends WaterDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
        target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
        view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
        target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    }

    /**
     * Nulls the two fields bind assigned so the views are no longer referenced.
     */
    @Override
    public void unbind(T target) {
        target.pullToRefreshListView = null;
        target.actionBarView = null;
    }
}
