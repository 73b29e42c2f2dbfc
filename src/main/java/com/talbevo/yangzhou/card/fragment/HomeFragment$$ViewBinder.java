/*
 * Copies views from an inflated HomeFragment layout into the fragment's fields and later clears
 * them. bind looks up each id with findRequiredView, and castView converts the result to the
 * field's declared type. The quoted field text is the description the Finder uses when a view is
 * absent or of the wrong type. unbind sets the same thirteen fields to null, which is how
 * HomeFragment's network callbacks can tell that the view is gone. ButterKnife.bind in
 * onCreateView runs bind, and ButterKnife.unbind in onDestroyView runs unbind.
 */
package com.talbevo.yangzhou.card.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed by ButterKnife.bind. findRequiredView makes a layout
   * that lacks any of these ids fail during binding rather than leave a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'actionbar'");
    target.actionbar = finder.castView(view, R.id.actionbar, "field 'actionbar'");
    view = finder.findRequiredView(source, R.id.ll_ad_layout, "field 'llAdLayout'");
    target.llAdLayout = finder.castView(view, R.id.ll_ad_layout, "field 'llAdLayout'");
    view = finder.findRequiredView(source, R.id.tv_main_fwwd, "field 'tvMainFwwd'");
    target.tvMainFwwd = finder.castView(view, R.id.tv_main_fwwd, "field 'tvMainFwwd'");
    view = finder.findRequiredView(source, R.id.tv_main_ylk, "field 'tvMainYlk'");
    target.tvMainYlk = finder.castView(view, R.id.tv_main_ylk, "field 'tvMainYlk'");
    view = finder.findRequiredView(source, R.id.tv_main_kjy, "field 'tvMainKjy'");
    target.tvMainKjy = finder.castView(view, R.id.tv_main_kjy, "field 'tvMainKjy'");
    view = finder.findRequiredView(source, R.id.tv_main_kye, "field 'tvMainKye'");
    target.tvMainKye = finder.castView(view, R.id.tv_main_kye, "field 'tvMainKye'");
    view = finder.findRequiredView(source, R.id.tv_main_ywxz, "field 'tvMainYwxz'");
    target.tvMainYwxz = finder.castView(view, R.id.tv_main_ywxz, "field 'tvMainYwxz'");
    view = finder.findRequiredView(source, R.id.tv_main_sc, "field 'tvMainSc'");
    target.tvMainSc = finder.castView(view, R.id.tv_main_sc, "field 'tvMainSc'");
    view = finder.findRequiredView(source, R.id.tv_main_zhlc, "field 'tvMainZhlc'");
    target.tvMainZhlc = finder.castView(view, R.id.tv_main_zhlc, "field 'tvMainZhlc'");
    view = finder.findRequiredView(source, R.id.tv_main_shjf, "field 'tvMainShjf'");
    target.tvMainShjf = finder.castView(view, R.id.tv_main_shjf, "field 'tvMainShjf'");
    view = finder.findRequiredView(source, R.id.tv_main_gjcz, "field 'tvMainGjcz'");
    target.tvMainGjcz = finder.castView(view, R.id.tv_main_gjcz, "field 'tvMainGjcz'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order. Views that HomeFragment finds itself,
   * such as tv_main_kgs, and the fragment's banner are not touched.
   */
  @Override public void unbind(T target) {
    target.actionbar = null;
    target.llAdLayout = null;
    target.tvMainFwwd = null;
    target.tvMainYlk = null;
    target.tvMainKjy = null;
    target.tvMainKye = null;
    target.tvMainYwxz = null;
    target.tvMainSc = null;
    target.tvMainZhlc = null;
    target.tvMainShjf = null;
    target.tvMainGjcz = null;
    target.titleBar = null;
    target.pullToRefreshScrollView = null;
  }
}
