/*
 * Wires ShjfActivity's fields to its layout. bind finds each required view by id and casts it into
 * the field, and unbind clears every field to null. Besides the action bar and the pull-to-refresh
 * scroll view, the views form three matching groups: an add-account text, an arrow image that
 * toggles a list, and a WrapContentListView. ShjfActivity fills the sf list with water fees, the
 * df list with electric fees and the rqf list with gas fees, chosen by PAY_TYPE.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.WrapContentListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ShjfActivity$$ViewBinder<T extends ShjfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
    target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
    // Water-fee group: add-account text, arrow toggle and list.
    view = finder.findRequiredView(source, R.id.tv_new_sf_account, "field 'tvNewSfAccount'");
    target.tvNewSfAccount = finder.castView(view, R.id.tv_new_sf_account, "field 'tvNewSfAccount'");
    view = finder.findRequiredView(source, R.id.iv_show_sf_list, "field 'ivShowSfList'");
    target.ivShowSfList = finder.castView(view, R.id.iv_show_sf_list, "field 'ivShowSfList'");
    view = finder.findRequiredView(source, R.id.lv_sf_account, "field 'lvSfAccount'");
    target.lvSfAccount = finder.castView(view, R.id.lv_sf_account, "field 'lvSfAccount'");
    // Electric-fee group, with the same three kinds of view.
    view = finder.findRequiredView(source, R.id.tv_new_df_account, "field 'tvNewDfAccount'");
    target.tvNewDfAccount = finder.castView(view, R.id.tv_new_df_account, "field 'tvNewDfAccount'");
    view = finder.findRequiredView(source, R.id.iv_show_df_list, "field 'ivShowDfList'");
    target.ivShowDfList = finder.castView(view, R.id.iv_show_df_list, "field 'ivShowDfList'");
    view = finder.findRequiredView(source, R.id.lv_df_account, "field 'lvDfAccount'");
    target.lvDfAccount = finder.castView(view, R.id.lv_df_account, "field 'lvDfAccount'");
    // Gas-fee group, with the same three kinds of view.
    view = finder.findRequiredView(source, R.id.tv_new_rqf_account, "field 'tvNewRqfAccount'");
    target.tvNewRqfAccount = finder.castView(view, R.id.tv_new_rqf_account, "field 'tvNewRqfAccount'");
    view = finder.findRequiredView(source, R.id.iv_show_rqf_list, "field 'ivShowRqfList'");
    target.ivShowRqfList = finder.castView(view, R.id.iv_show_rqf_list, "field 'ivShowRqfList'");
    view = finder.findRequiredView(source, R.id.lv_rqf_account, "field 'lvRqfAccount'");
    target.lvRqfAccount = finder.castView(view, R.id.lv_rqf_account, "field 'lvRqfAccount'");
    // Scroll view whose pull-down gesture triggers ShjfActivity's reload.
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
  }

  /**
   * Nulls all eleven fields that bind set, dropping the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.tvNewSfAccount = null;
    target.ivShowSfList = null;
    target.lvSfAccount = null;
    target.tvNewDfAccount = null;
    target.ivShowDfList = null;
    target.lvDfAccount = null;
    target.tvNewRqfAccount = null;
    target.ivShowRqfList = null;
    target.lvRqfAccount = null;
    target.pullToRefreshScrollView = null;
  }
}
