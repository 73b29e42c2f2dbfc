/*
 * Binds RegisterActivity's fragment container field to its layout view in bind, failing if the id
 * is absent, and nulls the field in unbind.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view is cast to LinearLayout, the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_fragment_container, "field 'llFragmentContainer'");
    target.llFragmentContainer = finder.castView(view, R.id.ll_fragment_container, "field 'llFragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.llFragmentContainer = null;
  }
}
