/*
 * Shows bike stations as list rows, each with the station name and a formatted address. Stations
 * accumulate through addStations. getView reuses row views and keeps their bound TextViews in a
 * ViewHolder stored as the view's tag.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.model.StationBean;

import java.util.ArrayList;
import java.util.List;

public class BikeStationAdapter extends BaseAdapter {

    private List<StationBean> stations = new ArrayList<>();
    private Context context;

    public BikeStationAdapter(Context context) {
        this.context = context;
    }

    public void addStations(List<StationBean> stations) {
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the view, so the rows redraw only when a later call such
     * as addStations notifies.
     */
    public void clear() {
        stations.clear();
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row: it is inflated and given a new holder as its tag.
        // A recycled row already carries a holder, so the view lookups are skipped.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bike_station, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StationBean station = stations.get(position);
        if (station != null) {
            holder.tvStationName.setText(station.getBRANCH_NAME());
            // The address string resource serves as the format pattern, with ADDR filled in.
            holder.tvStationAddr.setText(String.format(context.getString(R.string.address), station.getADDR()));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_station_name)
        TextView tvStationName;
        @Bind(R.id.tv_station_addr)
        TextView tvStationAddr;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
