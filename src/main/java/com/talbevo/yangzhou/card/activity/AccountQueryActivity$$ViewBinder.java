/*
 * Copies the activity's layout views into its fields and clears them again. bind looks up each
 * view by id in the source, casts it to the field's type and assigns it. unbind nulls the same
 * nine fields so the views are no longer held. bind must run after the layout is set on the
 * source, since every lookup is required.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class AccountQueryActivity$$ViewBinder<T extends AccountQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The card number field is filled from the etIdNo view. The quoted string is the field
    // description ButterKnife puts in its error when the required view is absent.
    view = finder.findRequiredView(source, R.id.etIdNo, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.etIdNo, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
    target.tvCardNo = finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.rl_kye, "field 'rlKye'");
    target.rlKye = finder.castView(view, R.id.rl_kye, "field 'rlKye'");
    view = finder.findRequiredView(source, R.id.scrollViewRemind, "field 'scrollViewRemind'");
    target.scrollViewRemind = finder.castView(view, R.id.scrollViewRemind, "field 'scrollViewRemind'");
    // vLine and vEmpty are plain View fields, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    target.vEmpty = view;
  }

  /**
   * Nulls every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.etCardNo = null;
    target.etPassword = null;
    target.btnSearch = null;
    target.tvCardNo = null;
    target.tvBalance = null;
    target.rlKye = null;
    target.scrollViewRemind = null;
    target.vLine = null;
    target.vEmpty = null;
  }
}
