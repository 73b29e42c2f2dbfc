/*
 * Binds MyOrderActivity's action bar and pull-to-refresh list by id and nulls both fields in
 * unbind. A missing id makes bind fail with the quoted field name.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class MyOrderActivity$$ViewBinder<T extends com.talbevo.yangzhou.card.activity.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
  }

  @Override
  public void unbind(T target) {
    target.actionBarView = null;
    target.pullToRefreshListView = null;
  }
}
