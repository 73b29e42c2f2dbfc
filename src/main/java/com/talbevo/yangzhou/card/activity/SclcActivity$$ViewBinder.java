/*
 * Wires SclcActivity's action bar and its two clickable rows to their fields. bind finds each
 * required view by id and casts it into the field, and unbind clears all three fields to null.
 * SclcActivity's onClick uses the same ids, ll_sc and ll_zhlc, to choose an action.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class SclcActivity$$ViewBinder<T extends SclcActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.ll_sc, "field 'llSc'");
    target.llSc = finder.castView(view, R.id.ll_sc, "field 'llSc'");
    view = finder.findRequiredView(source, R.id.ll_zhlc, "field 'llZhlc'");
    target.llZhlc = finder.castView(view, R.id.ll_zhlc, "field 'llZhlc'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.llSc = null;
    target.llZhlc = null;
  }
}
