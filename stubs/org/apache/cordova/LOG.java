package org.apache.cordova;

import android.util.Log;

/**
 * Stand-in for Apache Cordova's LOG (not served): writes to android.util.Log.
 */
public class LOG {

    /**
     * Always logs; Cordova's LOG checks its log level.
     */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
