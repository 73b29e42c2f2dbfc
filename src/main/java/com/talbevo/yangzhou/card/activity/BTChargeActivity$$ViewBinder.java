/*
 * Looks up the three views BTChargeActivity binds by resource id and assigns them to its fields,
 * failing if any required view is absent; unbind clears the same fields so the activity no longer
 * holds those views.
 */
package com.talbevo.yangzhou.card.activity;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class BTChargeActivity$$ViewBinder<T extends BTChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.actionBarView = finder.castView(finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'"), R.id.actionBarView, "field 'actionBarView'");
    target.llMain = finder.castView(finder.findRequiredView(source, R.id.ll_main, "field 'llMain'"), R.id.ll_main, "field 'llMain'");
    target.ivTips = finder.castView(finder.findRequiredView(source, R.id.iv_tips, "field 'ivTips'"), R.id.iv_tips, "field 'ivTips'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.llMain = null;
    target.ivTips = null;
  }
}
