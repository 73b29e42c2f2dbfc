/*
 * Fills the two view fields of a ClaimsActivity, the action bar and the content text, from ids in
 * the inflated layout, failing if either id is missing, and sets both back to null on unbind.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class ClaimsActivity$$ViewBinder<T extends ClaimsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.tvContent = null;
  }
}
