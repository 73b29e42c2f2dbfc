/*
 * Looks up TXActivity's pull-to-refresh list and action bar by resource id and casts each to its
 * field type. Binding fails if either view is missing. unbind nulls both fields so the activity
 * stops referencing its views.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class TXActivity$$ViewBinder<T extends TXActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.actionBarView = null;
  }
}
