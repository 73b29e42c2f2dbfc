/*
 * Assigns FwwdActivity's tvArea, etBranch and btnSearch from the views with those ids in source,
 * and clears them in unbind. That activity's action bar and list fields are not set here; it looks
 * them up itself in initViews.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class FwwdActivity$$ViewBinder<T extends com.talbevo.yangzhou.card.activity.FwwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing id fail at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.etBranch, "field 'etBranch'");
    target.etBranch = finder.castView(view, R.id.etBranch, "field 'etBranch'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
  }

  @Override public void unbind(T target) {
    target.tvArea = null;
    target.etBranch = null;
    target.btnSearch = null;
  }
}
