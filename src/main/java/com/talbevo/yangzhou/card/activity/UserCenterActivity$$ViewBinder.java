/*
 * Looks up UserCenterActivity's five views (the action bar, the user-info, about and card rows,
 * and the login text) by resource id and casts each to its field's type. A missing view fails
 * binding, with a message naming the field. unbind nulls all five fields so the activity no longer
 * holds them.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    // The id and the field name differ here (ll_userInfo feeds llUserInfo, as ll_about feeds
    // llAbout), so the message string names the field, not the id.
    view = finder.findRequiredView(source, R.id.ll_userInfo, "field 'llUserInfo'");
    target.llUserInfo = finder.castView(view, R.id.ll_userInfo, "field 'llUserInfo'");
    view = finder.findRequiredView(source, R.id.ll_about, "field 'llAbout'");
    target.llAbout = finder.castView(view, R.id.ll_about, "field 'llAbout'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'll_card'");
    target.ll_card = finder.castView(view, R.id.ll_card, "field 'll_card'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.llUserInfo = null;
    target.llAbout = null;
    target.ll_card = null;
    target.tv_login = null;
  }
}
