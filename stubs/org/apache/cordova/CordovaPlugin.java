package org.apache.cordova;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for Apache Cordova's CordovaPlugin (not served): a plugin called by the page, through
 * the web view it is set to (whose context is the hosting CordovaActivity).
 */
public class CordovaPlugin {

    /**
     * In Cordova this is a CordovaWebView.
     */
    public WebView webView;

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return execute(action, new CordovaArgs(args), callbackContext);
    }

    /** An action this plugin does not know: false. */
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
    }
}
