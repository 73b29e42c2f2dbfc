/*
 * Shows branch locations passed in the launching intent as markers on a map, with a popup naming
 * the branch when a marker is tapped. onCreate reads parameter JSON from the intent into a
 * ParamBean, takes its point list and title, then binds views, sets up the action bar and
 * configures the map. Markers are placed only after the map reports it has loaded. The first point
 * with valid coordinates sets the camera, and an empty list centres on a fixed default location
 * instead. The activity's lifecycle calls are passed on to the MapView.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.FwwdBean;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.route.RouteMgr;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.google.gson.Gson;

import java.util.List;

public class MapActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener {
    @Bind(R.id.mapView)
    MapView mapView;
    /**
     * Not bound through ButterKnife; initActionBar looks it up with findViewById.
     */
    ActionbarView actionBarView;

    BaiduMap baiduMap;
    /**
     * Read from paramBean in onCreate and used when the map has loaded; it may be empty or null,
     * and onMapLoaded checks both through CollectionUtils.isEmpty.
     */
    List<FwwdBean> fwwdBeans;
    ParamBean paramBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Intent intent = getIntent();
        // KEY_VALUE wins when present; otherwise the RouteMgr JSON extra is used. One of the two
        // must hold ParamBean JSON, because the lines below use the parsed bean directly.
        String keyValue = intent.hasExtra("KEY_VALUE") ? intent.getStringExtra("KEY_VALUE") : intent.getStringExtra(RouteMgr.KEY_JSON_PARAM);
        paramBean = new Gson().fromJson(keyValue, ParamBean.class);
        fwwdBeans = paramBean.getFwwdBeanList();
        // Binding comes after setContentView and before initMap, which needs mapView.
        ButterKnife.bind(this);
        initActionBar();
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is resumed, paused and destroyed along with the activity, after the matching
        // super call in each method.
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_right) {

        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A new TextView is built on each tap to show the branch name stored in the marker title.
        TextView textView = new TextView(getApplicationContext());
        textView.setPadding(30, 20, 30, 50);
        textView.setBackgroundResource(R.drawable.popup);
        textView.setText(marker.getTitle());
        textView.setTextColor(getResources().getColor(R.color.normal_text));
        LatLng ll = marker.getPosition();
        InfoWindow mInfoWindow = new InfoWindow(textView, ll, -47);
        baiduMap.showInfoWindow(mInfoWindow);
        // Returning true marks the tap as handled.
        return true;
    }

    private void initActionBar() {
        actionBarView = (ActionbarView) findViewById(R.id.actionBarView);
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(paramBean.getTitle());
    }

    protected void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); // 普通地图
        baiduMap.setMyLocationEnabled(true);
        // The location layer uses NORMAL mode with direction shown and a null marker icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setOnMarkerClickListener(this);

        /*设置地图加载完成后的回调*/
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // With no points, the camera goes to fixed default coordinates at zoom 12.
                if (CollectionUtils.isEmpty(fwwdBeans)) {
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(32.400669, 119.419395)).zoom(12.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    // Only the first point that parses moves the camera, at zoom 16. For example,
                    // if the first bean has a bad latitude, the second bean becomes the centre; if
                    // none parse, the camera is never moved.
                    boolean isFirst = true;
                    for (FwwdBean fwwdBean : fwwdBeans) {
                        double lat;
                        double lng;
                        try {
                            lat = Double.parseDouble(fwwdBean.getLATITUDE());
                            lng = Double.parseDouble(fwwdBean.getLONGITUDE());
                        }catch (Exception e){
                            e.printStackTrace();
                            // A point with a missing or non-numeric coordinate is skipped: it gets
                            // no marker and no camera move.
                            continue;
                        }

                        LatLng point = new LatLng(lat, lng);
                        if (isFirst) {
                            isFirst = false;
                            MapStatus.Builder builder = new MapStatus.Builder();
                            builder.target(point).zoom(16.0f);
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        }

                        //设置marker图标
                        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker);
                        //设置marker
                        OverlayOptions options;
                        options = new MarkerOptions()
                            .icon(icon)//设置图标样式
                            .position(point);//设置位置
                        //在地图上添加marker，并显示
                        Marker marker = (Marker) baiduMap.addOverlay(options);
                        marker.setTitle(fwwdBean.getBRANCHNAME());
                    }
                }
            }
        });
    }
}
