/*
 * Connects ForgetPwdActivity's five view fields to the views with matching ids. bind finds each
 * required id in source and casts it to the field's declared type, so a missing id or a wrong type
 * fails at bind time. unbind sets all five fields back to null.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.talbevo.yangzhou.card.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string argument names the field in the error raised when an id is not found, which shows
   * which view the layout lacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.etVCode, "field 'etVCode'");
    target.etVCode = finder.castView(view, R.id.etVCode, "field 'etVCode'");
    view = finder.findRequiredView(source, R.id.tv_getVCode, "field 'tvGetVCode'");
    target.tvGetVCode = finder.castView(view, R.id.tv_getVCode, "field 'tvGetVCode'");
  }

  /**
   * Clears the same fields that bind assigned, so the activity keeps no references to its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.btnOk = null;
    target.etMobile = null;
    target.etVCode = null;
    target.tvGetVCode = null;
  }
}
