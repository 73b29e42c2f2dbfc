/*
 * Binds the four view fields of ForgetPasswordConfirmActivity to views looked up by id, and
 * releases them again. bind finds each required view in source, casts it to the field's declared
 * type and assigns it. unbind sets the same four fields to null so the activity no longer holds
 * its views.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class ForgetPasswordConfirmActivity$$ViewBinder<T extends com.talbevo.yangzhou.card.activity.ForgetPasswordConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView gets a field description for its error message. A layout missing any of these
   * ids therefore fails here at bind time instead of later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.etNewPwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.etNewPwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.etConfirmPwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.etConfirmPwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModify'");
    target.btnModify = finder.castView(view, R.id.btn_modify, "field 'btnModify'");
  }

  /**
   * Must clear exactly the fields that bind assigns. Any field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.btnModify = null;
  }
}
