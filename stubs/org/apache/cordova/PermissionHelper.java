package org.apache.cordova;

import android.content.pm.PackageManager;

/**
 * Stand-in for Apache Cordova's PermissionHelper (not served): asks the plugin's hosting
 * CordovaActivity, which hands the user's answer back to the plugin.
 */
public class PermissionHelper {

    public static boolean hasPermission(CordovaPlugin plugin, String permission) {
        // Cordova asks plugin.cordova instead of the context.
        return plugin.webView.getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        ((CordovaActivity) plugin.webView.getContext()).requestPermissions(plugin, requestCode, permissions);
    }
}
