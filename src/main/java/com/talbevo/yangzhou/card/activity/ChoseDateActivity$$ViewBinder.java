/*
 * Copies five views from an inflated layout into the matching fields of a ChoseDateActivity, and
 * clears them again later. bind looks up each id as a required view and then casts it to the
 * field's declared type, so the layout must contain every id. unbind sets the same five fields
 * back to null.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class ChoseDateActivity$$ViewBinder<T extends ChoseDateActivity> implements ViewBinder<T> {
  /**
   * Each lookup-then-cast pair reuses the one local view variable, and the string names the field
   * in any error raised for that id.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btn_go'");
    target.btn_go = finder.castView(view, R.id.btn_go, "field 'btn_go'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rl_date'");
    target.rl_date = finder.castView(view, R.id.rl_date, "field 'rl_date'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.btn_go = null;
    target.tv_date = null;
    target.rl_date = null;
    target.tv_1 = null;
  }
}
