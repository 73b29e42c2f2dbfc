/*
 * Binds the recharge menu views of GjczActivity. bind looks up the action bar and the three option
 * rows by id as required views and assigns them to the activity's fields. unbind sets those four
 * fields back to null. A missing id makes bind fail.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class GjczActivity$$ViewBinder<T extends GjczActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    // Each option row is cast to the LinearLayout type of its field.
    view = finder.findRequiredView(source, R.id.ll_nfc_charge, "field 'llNfcCharge'");
    target.llNfcCharge = finder.castView(view, R.id.ll_nfc_charge, "field 'llNfcCharge'");
    view = finder.findRequiredView(source, R.id.ll_bt_charge, "field 'llBtCharge'");
    target.llBtCharge = finder.castView(view, R.id.ll_bt_charge, "field 'llBtCharge'");
    view = finder.findRequiredView(source, R.id.ll_charge_voucher, "field 'llChargeVoucher'");
    target.llChargeVoucher = finder.castView(view, R.id.ll_charge_voucher, "field 'llChargeVoucher'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.llNfcCharge = null;
    target.llBtCharge = null;
    target.llChargeVoucher = null;
  }
}
