package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's Marker (not served): a marker on the map with its icon, place
 * and title.
 */
public class Marker extends Overlay {

    private final BitmapDescriptor icon;
    private final LatLng position;
    private String title;

    Marker(BitmapDescriptor icon, LatLng position) {
        this.icon = icon;
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
