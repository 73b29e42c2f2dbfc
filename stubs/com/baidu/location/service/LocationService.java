package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * Stand-in for the LocationService helper of Baidu's location demo (not served): the app only
 * builds it, so it holds a LocationClient for the given context.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }
}
