package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu Map SDK's SDKInitializer (a native map engine, not served): there is no
 * engine to load, so initializing does nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
