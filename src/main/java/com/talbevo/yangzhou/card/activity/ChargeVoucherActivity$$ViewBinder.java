/*
 * Fills the four view fields of a ChargeVoucherActivity from source and clears them again. Each
 * lookup through the finder requires the view to exist and casts it to the field's type, and
 * passes the field name for the error message. unbind sets all four fields to null.
 */
package com.talbevo.yangzhou.card.activity;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class ChargeVoucherActivity$$ViewBinder<T extends ChargeVoucherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.actionBarView = finder.castView(finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'"), R.id.actionBarView, "field 'actionBarView'");
    target.etCardNo = finder.castView(finder.findRequiredView(source, R.id.etCardNo, "field 'etCardNo'"), R.id.etCardNo, "field 'etCardNo'");
    target.etAmount = finder.castView(finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'"), R.id.etAmount, "field 'etAmount'");
    target.btnNext = finder.castView(finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'"), R.id.btnNext, "field 'btnNext'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etCardNo = null;
    target.etAmount = null;
    target.btnNext = null;
  }
}
