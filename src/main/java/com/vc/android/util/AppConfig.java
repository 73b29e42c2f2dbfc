/*
 * Process-wide settings read by other classes; debugEnabled gates all output from Logger.
 */
package com.vc.android.util;

public class AppConfig {

    public static String serverUrl = "http://api.server.example:91";
    public static boolean debugEnabled = false;
    public static String packageName = "com.vc.android";

}
