/*
 * Binds the four views of the detail screen into FwwdDetailActivity's fields by resource id, and
 * clears them again on unbind.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.talbevo.yangzhou.card.R;

public class FwwdDetailActivity$$ViewBinder<T extends FwwdDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view in source by id and casts it to the field's type. findRequiredView fails
   * when an id is absent, so the layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  /**
   * Nulls the same four fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvTime = null;
    target.tvType = null;
    target.mapView = null;
  }
}
