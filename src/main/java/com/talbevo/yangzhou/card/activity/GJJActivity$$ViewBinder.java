/*
 * Binds GJJActivity's list view and action bar by resource id, and clears both fields on unbind.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GJJActivity$$ViewBinder<T extends GJJActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if either id is missing from the layout; castView then converts the
   * view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
  }

  /**
   * Drops both view references so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.actionBarView = null;
  }
}
