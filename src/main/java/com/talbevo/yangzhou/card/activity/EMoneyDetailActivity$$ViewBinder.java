/*
 * Binds the action bar and the pull-to-refresh list of an EMoneyDetailActivity from the inflated
 * layout, casting each required view to its field type, and nulls both fields on unbind so the
 * activity no longer holds them.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EMoneyDetailActivity$$ViewBinder<T extends EMoneyDetailActivity> implements ViewBinder<T> {
  /**
   * Missing ids fail here, before the activity sets adapters or listeners on these fields.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.pullToRefreshListView = null;
  }
}
