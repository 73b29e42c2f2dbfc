/*
 * Connects the fourteen annotated view fields of the certification screen to the views of its
 * inflated layout, and later clears them. The activity's onCreate calls ButterKnife.bind(this)
 * after setContentView has inflated the layout, which reaches bind here. Its onDestroy calls
 * ButterKnife.unbind(this), which reaches unbind. Both methods walk the same field list, so a new
 * bound field in the activity must be added to both.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

/**
 * Typed on the activity class so each assignment writes straight into its package-visible fields,
 * without reflection.
 */
public class CertificationActivity$$ViewBinder<T extends com.talbevo.yangzhou.card.activity.CertificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the view up by its id in source, passing a description used in
   * the error if the id is absent, then casts it to the type of the target field. The order of the
   * pairs does not matter, but every id must exist in the inflated layout or binding stops at that
   * field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etIdNo, "field 'etIdNo'");
    target.etIdNo = finder.castView(view, R.id.etIdNo, "field 'etIdNo'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.etVCode, "field 'etVCode'");
    target.etVCode = finder.castView(view, R.id.etVCode, "field 'etVCode'");
    view = finder.findRequiredView(source, R.id.tv_getVCode, "field 'tvGetVCode'");
    target.tvGetVCode = finder.castView(view, R.id.tv_getVCode, "field 'tvGetVCode'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.llCertification, "field 'llCertification'");
    target.llCertification = finder.castView(view, R.id.llCertification, "field 'llCertification'");
    view = finder.findRequiredView(source, R.id.tvRealName, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tvRealName, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tvIdNo, "field 'tvIdNo'");
    target.tvIdNo = finder.castView(view, R.id.tvIdNo, "field 'tvIdNo'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity no longer holds the view tree. Code that
   * runs later, such as a network callback, must check a field for null before using it.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etName = null;
    target.etIdNo = null;
    target.etMobile = null;
    target.etVCode = null;
    target.tvGetVCode = null;
    target.etAddress = null;
    target.btnNext = null;
    target.llCertification = null;
    target.tvRealName = null;
    target.tvIdNo = null;
    target.tvPhone = null;
    target.llInfo = null;
    target.tvAddress = null;
  }
}
