/*
 * Binds the activity's three annotated view fields to views found by id in the given source and
 * clears them again on unbind.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class NfcChargeActivity$$ViewBinder<T extends NfcChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.iv_tips, "field 'ivTips'");
    target.ivTips = finder.castView(view, R.id.iv_tips, "field 'ivTips'");
  }

  /**
   * Resets all three fields to null so that the activity no longer holds the views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.llMain = null;
    target.ivTips = null;
  }
}
