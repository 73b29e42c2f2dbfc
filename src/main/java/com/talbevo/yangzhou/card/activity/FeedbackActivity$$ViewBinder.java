/*
 * Binds the feedback screen's action bar, two text fields and commit button into a
 * FeedbackActivity, and unbind clears the same four fields.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id or a view of the wrong class fails at bind time
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.etFeedBack, "field 'etFeedBack'");
    target.etFeedBack = finder.castView(view, R.id.etFeedBack, "field 'etFeedBack'");
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btnCommit, "field 'btnCommit'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.etMobile = null;
    target.etFeedBack = null;
    target.btnCommit = null;
  }
}
