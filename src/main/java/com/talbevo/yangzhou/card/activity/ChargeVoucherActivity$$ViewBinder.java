package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class ChargeVoucherActivity$$ViewBinder<T extends ChargeVoucherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.actionBarView = finder.castView((View) finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'"), R.id.actionBarView, "field 'actionBarView'");
    target.etCardNo = finder.castView((View) finder.findRequiredView(source, R.id.etCardNo, "field 'etCardNo'"), R.id.etCardNo, "field 'etCardNo'");
    target.etAmount = finder.castView((View) finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'"), R.id.etAmount, "field 'etAmount'");
    target.btnNext = finder.castView((View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'"), R.id.btnNext, "field 'btnNext'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etCardNo = null;
    target.etAmount = null;
    target.btnNext = null;
  }
}
