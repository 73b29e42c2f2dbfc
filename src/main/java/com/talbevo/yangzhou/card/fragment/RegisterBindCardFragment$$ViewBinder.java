/*
 * Fills RegisterBindCardFragment's four widget fields from its inflated layout and clears them
 * again. bind finds each required id and casts it to the field's type, and the quoted text is what
 * the Finder uses to describe a failed lookup. unbind nulls the same fields, and the fragment's
 * bindCard callback checks etCardNum for null to detect that this has happened.
 */
package com.talbevo.yangzhou.card.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class RegisterBindCardFragment$$ViewBinder<T extends RegisterBindCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.etCardNum, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.etCardNum, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.etIdNum, "field 'etIdNum'");
    target.etIdNum = finder.castView(view, R.id.etIdNum, "field 'etIdNum'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etCardNum = null;
    target.etIdNum = null;
    target.btnOk = null;
  }
}
