/*
 * Fills the five view fields of a ChangeMobileActivity from a layout and clears them again. bind
 * asks the finder for each id in source; the finder requires the view to be present and casts it
 * to the field's type. unbind sets every field back to null so the views are no longer held.
 */
package com.talbevo.yangzhou.card.activity;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class ChangeMobileActivity$$ViewBinder<T extends ChangeMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name is passed with each id so the finder can name the field in its error
    // if the view is missing.
    target.actionBarView = finder.castView(finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'"), R.id.actionBarView, "field 'actionBarView'");
    target.btnOk = finder.castView(finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'"), R.id.btn_ok, "field 'btnOk'");
    target.etMobile = finder.castView(finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'"), R.id.etMobile, "field 'etMobile'");
    target.etVCode = finder.castView(finder.findRequiredView(source, R.id.etVCode, "field 'etVCode'"), R.id.etVCode, "field 'etVCode'");
    target.tv_getcode = finder.castView(finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode'"), R.id.tv_getcode, "field 'tv_getcode'");
  }

  @Override public void unbind(T target) {
    target.actionBarView = null;
    target.btnOk = null;
    target.etMobile = null;
    target.etVCode = null;
    target.tv_getcode = null;
  }
}
