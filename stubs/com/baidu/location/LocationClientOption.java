/*
 * Only stores options as given; LocationMode lacks the SDK's Battery_Saving and Device_Sensors
 * modes.
 */
package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's LocationClientOption (not served): the settings of a
 * LocationClient, kept as set.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode locationMode;
    private String coorType;
    private boolean openGps;
    private boolean locationNotify;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public boolean isLocationNotify() {
        return locationNotify;
    }
}
