/*
 * Binds the seven view fields of ProfileActivity to views in its layout and releases them again.
 * ButterKnife.bind on the activity reaches bind, which must run after the layout is set so that
 * each id can be found, and unbind clears the same seven fields.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source and fails with the
   * quoted field name if it is absent, then castView casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_idNum, "field 'tvIdNum'");
    target.tvIdNum = finder.castView(view, R.id.tv_idNum, "field 'tvIdNum'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'");
    target.tvPwd = finder.castView(view, R.id.tv_pwd, "field 'tvPwd'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
  }

  /**
   * Nulling every field drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.tvPhone = null;
    target.tvCard = null;
    target.tvName = null;
    target.tvIdNum = null;
    target.tvPwd = null;
    target.btnLogout = null;
  }
}
