package com.talbevo.yangzhou.card.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class RegisterBindCardFragment$$ViewBinder<T extends RegisterBindCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = (ActionbarView) finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.etCardNum, "field 'etCardNum'");
    target.etCardNum = (EditText) finder.castView(view, R.id.etCardNum, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.etIdNum, "field 'etIdNum'");
    target.etIdNum = (EditText) finder.castView(view, R.id.etIdNum, "field 'etIdNum'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etCardNum = null;
    target.etIdNum = null;
    target.btnOk = null;
  }
}
