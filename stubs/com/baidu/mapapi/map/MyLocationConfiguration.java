package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's MyLocationConfiguration (not served): how the own-location
 * layer is shown.
 */
public class MyLocationConfiguration {

    /**
     * Only NORMAL in this stub, while the Baidu SDK's LocationMode also has FOLLOWING and COMPASS.
     */
    public enum LocationMode {
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
