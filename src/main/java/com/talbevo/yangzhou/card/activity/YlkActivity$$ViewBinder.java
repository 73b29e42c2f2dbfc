/*
 * Fills YlkActivity's six annotated view fields from the given source and sets them to null on
 * unbind. Each lookup uses findRequiredView, so a missing id fails during bind. castView then
 * casts the view to the field's declared type and names the field in its message. The action bar
 * and the list are not bound here; YlkActivity finds those itself with findViewById.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class YlkActivity$$ViewBinder<T extends YlkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.tv_valid_date, "field 'tvValidDate'");
    target.tvValidDate = finder.castView(view, R.id.tv_valid_date, "field 'tvValidDate'");
    view = finder.findRequiredView(source, R.id.tvPackagePrice, "field 'tvPackagePrice'");
    target.tvPackagePrice = finder.castView(view, R.id.tvPackagePrice, "field 'tvPackagePrice'");
    view = finder.findRequiredView(source, R.id.tv_attractions, "field 'tvAttractions'");
    target.tvAttractions = finder.castView(view, R.id.tv_attractions, "field 'tvAttractions'");
    view = finder.findRequiredView(source, R.id.ll_ylkInfo, "field 'llYlkInfo'");
    target.llYlkInfo = finder.castView(view, R.id.ll_ylkInfo, "field 'llYlkInfo'");
    view = finder.findRequiredView(source, R.id.etIdNo, "field 'etIdNo'");
    target.etIdNo = finder.castView(view, R.id.etIdNo, "field 'etIdNo'");
  }

  /**
   * Only the six bound fields are cleared; actionBar and listView keep their references.
   */
  @Override public void unbind(T target) {
    target.btnSearch = null;
    target.tvValidDate = null;
    target.tvPackagePrice = null;
    target.tvAttractions = null;
    target.llYlkInfo = null;
    target.etIdNo = null;
  }
}
