/*
 * Shows a single record passed in as JSON. onCreate decodes the intent extra into a FwwdBean,
 * binds the views, fills in the address, working-hours and business-type text, and sets up the
 * map. Once the map has loaded, the bean's coordinates center it at zoom 16 with a tappable marker
 * whose title pops up in an info window. Coordinates that cannot be parsed instead center a fixed
 * point at zoom 12 with no marker. The activity forwards its resume, pause and destroy callbacks
 * to the map view.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.FwwdBean;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class FwwdDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.mapView)
    MapView mapView;


    /**
     * Decoded from the KEY_VALUE extra. It is null when the extra is missing, in which case
     * showDetails leaves the text views as laid out.
     */
    FwwdBean fwwdBean;
    /**
     * Taken from mapView in initMap, and used again inside the load and marker callbacks.
     */
    BaiduMap baiduMap;
    ActionbarView actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwwd_detal);
        String data = getIntent().getStringExtra("KEY_VALUE");
        // The extra must hold JSON matching FwwdBean; the bean is parsed first so showDetails can
        // read it.
        fwwdBean = new Gson().fromJson(data, FwwdBean.class);
        // Binding must come before showDetails and initMap, which both use the bound views.
        ButterKnife.bind(this);
        showDetails();
        initMap();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view is told about each activity lifecycle step, as the map SDK expects, so it
        // can resume, pause and release its resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    /**
     * Handles clicks on the action bar's left layout, which showDetails registers; that button
     * acts as back.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_right) {

        }
    }

    /**
     * Sets the action bar title and back handler, then copies the bean's fields into the text
     * views. Null or empty values become an empty string.
     */
    private void showDetails() {
        actionBar = (ActionbarView) findViewById(R.id.actionBarView);
        actionBar.leftLayout.setOnClickListener(this);
        actionBar.setActionbarTitle(getString(R.string.title_fwwd));

        if (fwwdBean != null) {
            tvAddress.setText(TextUtils.isEmpty(fwwdBean.getADDRESS()) ? "" : fwwdBean.getADDRESS());
            // The four working-time parts go in order into work_time_format. For example, parts
            // "8:00", "12:00", null and "17:00" give the arguments "8:00", "12:00", "" and
            // "17:00", so a missing part leaves a blank instead of the text null.
            tvTime.setText(String.format(getString(R.string.work_time_format), TextUtils.isEmpty(fwwdBean.getWORK_TIME1()) ? "" : fwwdBean.getWORK_TIME1(),
                    TextUtils.isEmpty(fwwdBean.getWORK_TIME2()) ? "" : fwwdBean.getWORK_TIME2(),
                    TextUtils.isEmpty(fwwdBean.getWORK_TIME3()) ? "" : fwwdBean.getWORK_TIME3(),
                    TextUtils.isEmpty(fwwdBean.getWORK_TIME4()) ? "" : fwwdBean.getWORK_TIME4()));
            tvType.setText(TextUtils.isEmpty(fwwdBean.getBUSINESS_TYPE()) ? "" : fwwdBean.getBUSINESS_TYPE());
        }
    }

    /**
     * Sets a normal map with the location layer switched on, then defers all positioning until the
     * map reports that it has loaded.
     */
    protected void initMap() {
        baiduMap = mapView.getMap();
        //设置显示普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);//开启定位图层

        //设置定位图层配置信息
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null);
        // Applies the location-layer settings built above: normal mode, direction shown, and no
        // custom icon.
        baiduMap.setMyLocationConfigeration(config);

        // All camera moves and the marker are set up only inside this load callback.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                double latitude, longitude;
                // Both coordinates are parsed from strings. A null bean, null text or non-numeric
                // text all throw here, and the catch takes the fallback path.
                try {
                    latitude = Double.parseDouble(fwwdBean.getLATITUDE());
                    longitude = Double.parseDouble(fwwdBean.getLONGITUDE());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback: animates to a fixed point at zoom 12, adds no marker, and returns.
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(32.400669, 119.419395)).zoom(12.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    return;
                }

                //定义Maker坐标点
                LatLng point = new LatLng(latitude, longitude);
                // Centers on the parsed point at the closer zoom of 16. For example, "32.4" and
                // "119.4" give LatLng(32.4, 119.4).
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(16.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_marker);
                //构建MarkerOption，用于在地图上添加Marker

                MarkerOptions option = new MarkerOptions()
                        .icon(bitmap)
                        .position(point);

                // addOverlay returns the overlay built from the MarkerOptions, cast here to
                // Marker. Its title carries BRANCHNAME for the popup.
                Marker marker = (Marker) baiduMap.addOverlay(option);
                marker.setTitle(fwwdBean.getBRANCHNAME());
                // On a tap, builds a padded TextView over the popup background with the marker's
                // title. It is shown as an info window at the marker's position with a y offset of
                // -47. Returning true reports the click as handled.
                baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        TextView tv = new TextView(getApplicationContext());
                        tv.setPadding(30, 20, 30, 50);
                        tv.setBackgroundResource(R.drawable.popup);
                        tv.setText(marker.getTitle());
                        tv.setTextColor(getResources().getColor(R.color.normal_text));
                        LatLng latLng = marker.getPosition();
                        InfoWindow infoWindow = new InfoWindow(tv, latLng, -47);
                        baiduMap.showInfoWindow(infoWindow);
                        return true;
                    }
                });

            }
        });
    }
}
