/*
 * Binds MapActivity's mapView field to the R.id.mapView view in bind, throwing if that view is
 * missing, and sets the field back to null in unbind.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.talbevo.yangzhou.card.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    }

    @Override
    public void unbind(T target) {
        target.mapView = null;
    }
}
