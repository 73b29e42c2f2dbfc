/*
 * Binds BikeStationAdapter.ViewHolder's name and address TextViews to the row's views by id, and
 * clears them on unbind. Both are required: if a layout lacks either id, findRequiredView fails,
 * naming the quoted field.
 */
package com.talbevo.yangzhou.card.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class BikeStationAdapter$ViewHolder$$ViewBinder<T extends com.talbevo.yangzhou.card.adapter.BikeStationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
        target.tvStationName = finder.castView(view, R.id.tv_station_name, "field 'tvStationName'");
        view = finder.findRequiredView(source, R.id.tv_station_addr, "field 'tvStationAddr'");
        target.tvStationAddr = finder.castView(view, R.id.tv_station_addr, "field 'tvStationAddr'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views.
        target.tvStationName = null;
        target.tvStationAddr = null;
    }
}
