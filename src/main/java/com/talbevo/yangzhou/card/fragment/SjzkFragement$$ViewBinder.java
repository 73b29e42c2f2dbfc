/*
 * Copies four views from an inflated layout into SjzkFragement's bound fields, looked up by
 * resource id, and clears them again on unbind.
 */
package com.talbevo.yangzhou.card.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.talbevo.yangzhou.card.R;

public class SjzkFragement$$ViewBinder<T extends SjzkFragement> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view under `source`, casts it to the field's type and stores it on `target`;
   * findRequiredView fails with the quoted field description if an id is absent from the layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
  }

  /**
   * Nulls every bound field, so the fragment holds no views after its view is gone;
   * SjzkFragement's request callbacks test one of these fields for null.
   */
  @Override public void unbind(T target) {
    target.etSearchContent = null;
    target.mDropDownMenu = null;
    target.pullToRefreshListView = null;
    target.btnSearch = null;
  }
}
