/*
 * Copies the views of the gas payment screen into the matching fields of GasPayActivity, and
 * clears them again. bind looks up each id through the Finder, casts the view to the type of its
 * field and assigns it. unbind sets the same nineteen fields back to null. The two methods must
 * stay in step: a field that is bound here but not cleared in unbind keeps holding its view.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class GasPayActivity$$ViewBinder<T extends GasPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * here instead of leaving a field null. The quoted string names the field in that failure. The
   * one view variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the declared type of the target field, here
    // ActionbarView. A view of another class under this id fails the cast during binding.
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'tvPayAccount'");
    target.tvPayAccount = finder.castView(view, R.id.tv_pay_account, "field 'tvPayAccount'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_last_remain, "field 'tvLastRemain'");
    target.tvLastRemain = finder.castView(view, R.id.tv_last_remain, "field 'tvLastRemain'");
    view = finder.findRequiredView(source, R.id.tv_arrearage, "field 'tvArrearage'");
    target.tvArrearage = finder.castView(view, R.id.tv_arrearage, "field 'tvArrearage'");
    view = finder.findRequiredView(source, R.id.tv_real_charge, "field 'tvRealCharge'");
    target.tvRealCharge = finder.castView(view, R.id.tv_real_charge, "field 'tvRealCharge'");
    view = finder.findRequiredView(source, R.id.tv_now_remain, "field 'tvNowRemain'");
    target.tvNowRemain = finder.castView(view, R.id.tv_now_remain, "field 'tvNowRemain'");
    // The four payment radio buttons are bound one by one, as well as their group. This lets the
    // activity check rbCardPay directly and also read the group's checked id.
    view = finder.findRequiredView(source, R.id.rbCardPay, "field 'rbCardPay'");
    target.rbCardPay = finder.castView(view, R.id.rbCardPay, "field 'rbCardPay'");
    view = finder.findRequiredView(source, R.id.rbWx, "field 'rbWx'");
    target.rbWx = finder.castView(view, R.id.rbWx, "field 'rbWx'");
    view = finder.findRequiredView(source, R.id.rbZfb, "field 'rbZfb'");
    target.rbZfb = finder.castView(view, R.id.rbZfb, "field 'rbZfb'");
    view = finder.findRequiredView(source, R.id.rbZhPay, "field 'rbZhPay'");
    target.rbZhPay = finder.castView(view, R.id.rbZhPay, "field 'rbZhPay'");
    view = finder.findRequiredView(source, R.id.payRadioGroup, "field 'payRadioGroup'");
    target.payRadioGroup = finder.castView(view, R.id.payRadioGroup, "field 'payRadioGroup'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.ll_pay_layout, "field 'llPayLayout'");
    target.llPayLayout = finder.castView(view, R.id.ll_pay_layout, "field 'llPayLayout'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.etCharge, "field 'etCharge'");
    target.etCharge = finder.castView(view, R.id.etCharge, "field 'etCharge'");
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.rlDetails, "field 'rlDetails'");
    target.rlDetails = finder.castView(view, R.id.rlDetails, "field 'rlDetails'");
  }

  /**
   * Drops each view reference bound above, so the activity no longer holds its views after
   * unbinding. The views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.tvPayAccount = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvLastRemain = null;
    target.tvArrearage = null;
    target.tvRealCharge = null;
    target.tvNowRemain = null;
    target.rbCardPay = null;
    target.rbWx = null;
    target.rbZfb = null;
    target.rbZhPay = null;
    target.payRadioGroup = null;
    target.btnNext = null;
    target.llPayLayout = null;
    target.pullToRefreshScrollView = null;
    target.etCharge = null;
    target.tvDetails = null;
    target.rlDetails = null;
  }
}
