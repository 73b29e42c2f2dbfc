/*
 * Binds the splash image and the skip text onto a SplashActivity by resource id, casting each to
 * its field type. findRequiredView fails binding if either view is absent.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'iv_splash'");
    target.iv_splash = finder.castView(view, R.id.iv_splash, "field 'iv_splash'");
    view = finder.findRequiredView(source, R.id.tv_jump, "field 'tv_jump'");
    target.tv_jump = finder.castView(view, R.id.tv_jump, "field 'tv_jump'");
  }

  /**
   * Nulling both fields drops the activity's references to views from a layout that is going away.
   */
  @Override public void unbind(T target) {
    target.iv_splash = null;
    target.tv_jump = null;
  }
}
