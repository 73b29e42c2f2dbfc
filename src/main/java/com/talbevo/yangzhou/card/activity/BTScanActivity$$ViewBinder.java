/*
 * Copies the views with ids actionBarView and iv_tips into the activity's matching fields on bind,
 * and sets both fields back to null on unbind.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class BTScanActivity$$ViewBinder<T extends com.talbevo.yangzhou.card.activity.BTScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is missing; castView then
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.iv_tips, "field 'ivTips'");
    target.ivTips = finder.castView(view, R.id.iv_tips, "field 'ivTips'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.ivTips = null;
  }
}
