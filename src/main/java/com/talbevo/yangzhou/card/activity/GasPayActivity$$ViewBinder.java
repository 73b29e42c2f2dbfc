package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class GasPayActivity$$ViewBinder<T extends GasPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = (ActionbarView) finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'tvPayAccount'");
    target.tvPayAccount = (TextView) finder.castView(view, R.id.tv_pay_account, "field 'tvPayAccount'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_last_remain, "field 'tvLastRemain'");
    target.tvLastRemain = (TextView) finder.castView(view, R.id.tv_last_remain, "field 'tvLastRemain'");
    view = finder.findRequiredView(source, R.id.tv_arrearage, "field 'tvArrearage'");
    target.tvArrearage = (TextView) finder.castView(view, R.id.tv_arrearage, "field 'tvArrearage'");
    view = finder.findRequiredView(source, R.id.tv_real_charge, "field 'tvRealCharge'");
    target.tvRealCharge = (TextView) finder.castView(view, R.id.tv_real_charge, "field 'tvRealCharge'");
    view = finder.findRequiredView(source, R.id.tv_now_remain, "field 'tvNowRemain'");
    target.tvNowRemain = (TextView) finder.castView(view, R.id.tv_now_remain, "field 'tvNowRemain'");
    view = finder.findRequiredView(source, R.id.rbCardPay, "field 'rbCardPay'");
    target.rbCardPay = (com.talbevo.yangzhou.card.view.PayRadioButton) finder.castView(view, R.id.rbCardPay, "field 'rbCardPay'");
    view = finder.findRequiredView(source, R.id.rbWx, "field 'rbWx'");
    target.rbWx = (com.talbevo.yangzhou.card.view.PayRadioButton) finder.castView(view, R.id.rbWx, "field 'rbWx'");
    view = finder.findRequiredView(source, R.id.rbZfb, "field 'rbZfb'");
    target.rbZfb = (com.talbevo.yangzhou.card.view.PayRadioButton) finder.castView(view, R.id.rbZfb, "field 'rbZfb'");
    view = finder.findRequiredView(source, R.id.rbZhPay, "field 'rbZhPay'");
    target.rbZhPay = (com.talbevo.yangzhou.card.view.PayRadioButton) finder.castView(view, R.id.rbZhPay, "field 'rbZhPay'");
    view = finder.findRequiredView(source, R.id.payRadioGroup, "field 'payRadioGroup'");
    target.payRadioGroup = (com.talbevo.yangzhou.card.view.PayRadioGroup) finder.castView(view, R.id.payRadioGroup, "field 'payRadioGroup'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.ll_pay_layout, "field 'llPayLayout'");
    target.llPayLayout = (LinearLayout) finder.castView(view, R.id.ll_pay_layout, "field 'llPayLayout'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.etCharge, "field 'etCharge'");
    target.etCharge = (EditText) finder.castView(view, R.id.etCharge, "field 'etCharge'");
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
    target.tvDetails = (TextView) finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.rlDetails, "field 'rlDetails'");
    target.rlDetails = (RelativeLayout) finder.castView(view, R.id.rlDetails, "field 'rlDetails'");
  }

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
