/*
 * Wires the first registration page's views into its fragment. bind looks up each view by resource
 * id in the given source and casts it into the matching field of the target. unbind sets the same
 * eight fields back to null, so the fragment stops holding its views.
 */
package com.talbevo.yangzhou.card.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class RegisterFirstFragment$$ViewBinder<T extends com.talbevo.yangzhou.card.fragment.RegisterFirstFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding with an error naming the quoted field when an id is absent from
   * source, so the layout must hold all eight ids. castView then converts the found view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.etVCode, "field 'etVCode'");
    target.etVCode = finder.castView(view, R.id.etVCode, "field 'etVCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.tv_getVCode, "field 'tvGetVCode'");
    target.tvGetVCode = finder.castView(view, R.id.tv_getVCode, "field 'tvGetVCode'");
    view = finder.findRequiredView(source, R.id.etNewPwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.etNewPwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.etConfirmPwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.etConfirmPwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
  }

  /**
   * Must clear exactly the fields that bind sets. RegisterFirstFragment.onDestroyView reaches this
   * through ButterKnife.unbind, and the request callback in that fragment checks tvGetVCode for
   * null afterwards.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etMobile = null;
    target.etVCode = null;
    target.btnNext = null;
    target.tvGetVCode = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.tvLogin = null;
  }
}
