/*
 * Binds the five views of the second registration page into RegisterNextFragment's fields by
 * resource id and casts each to the field's type. unbind sets those same five fields back to null.
 */
package com.talbevo.yangzhou.card.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class RegisterNextFragment$$ViewBinder<T extends com.talbevo.yangzhou.card.fragment.RegisterNextFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id stops binding with an error naming the quoted field, so the layout must contain
   * all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.etNewPwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.etNewPwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.etConfirmPwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.etConfirmPwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.btn_bind_card, "field 'btnBindCard'");
    target.btnBindCard = finder.castView(view, R.id.btn_bind_card, "field 'btnBindCard'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  /**
   * RegisterNextFragment.onDestroyView reaches this through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.btnBindCard = null;
    target.btnOk = null;
  }
}
