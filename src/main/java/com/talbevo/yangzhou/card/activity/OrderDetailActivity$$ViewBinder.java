/*
 * Binds the twelve view fields of OrderDetailActivity to the views with matching ids in a source,
 * and clears them again. bind handles each field in two steps: findRequiredView looks the id up
 * and fails when no such view exists, then castView converts the result to the field's declared
 * type. unbind sets every one of those fields back to null so the activity no longer holds the
 * views.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class OrderDetailActivity$$ViewBinder<T extends com.talbevo.yangzhou.card.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object whose views are searched; ButterKnife.bind(this) passes the activity
   * itself, so its content view must already be set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    // The field name and the id name differ here, so both must be changed together if the layout
    // id is renamed.
    view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'tvPayAccount'");
    target.tvPayAccount = finder.castView(view, R.id.tv_pay_account, "field 'tvPayAccount'");
    view = finder.findRequiredView(source, R.id.rlOrderState, "field 'rlOrderState'");
    target.rlOrderState = finder.castView(view, R.id.rlOrderState, "field 'rlOrderState'");
    view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tvPayWay, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tvPayWay, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.tvOrderMoney, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tvOrderMoney, "field 'tvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tvService, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tvService, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.tvBizNo, "field 'tvBizNo'");
    target.tvBizNo = finder.castView(view, R.id.tvBizNo, "field 'tvBizNo'");
    view = finder.findRequiredView(source, R.id.rlBizNo, "field 'rlBizNo'");
    target.rlBizNo = finder.castView(view, R.id.rlBizNo, "field 'rlBizNo'");
  }

  /**
   * Nulls each field assigned in bind; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvPayAccount = null;
    target.rlOrderState = null;
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.tvPayWay = null;
    target.tvOrderMoney = null;
    target.tvService = null;
    target.tvBizNo = null;
    target.rlBizNo = null;
  }
}
