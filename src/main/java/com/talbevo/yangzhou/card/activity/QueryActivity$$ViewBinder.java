/*
 * Binds QueryActivity's action bar, its two input fields, the go button and the logo image from
 * the layout, failing on any missing id. unbind nulls the same five fields so that the activity no
 * longer holds its views.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class QueryActivity$$ViewBinder<T extends QueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The name passed with each id appears only in the error raised when that view is missing or
   * cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.et_type, "field 'etType'");
    target.etType = finder.castView(view, R.id.et_type, "field 'etType'");
    view = finder.findRequiredView(source, R.id.et_account_no, "field 'etAccountNo'");
    target.etAccountNo = finder.castView(view, R.id.et_account_no, "field 'etAccountNo'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    view = finder.findRequiredView(source, R.id.iv_jflogo, "field 'ivJflogo'");
    target.ivJflogo = finder.castView(view, R.id.iv_jflogo, "field 'ivJflogo'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etType = null;
    target.etAccountNo = null;
    target.btnGo = null;
    target.ivJflogo = null;
  }
}
