/*
 * Cordova plugin whose execute returns false on both paths, the empty-action check and the
 * fall-through, so Cordova reports every action sent to it as not handled and no callback is ever
 * invoked.
 */
package com.talbevo.yangzhou.card.plugin;

import android.text.TextUtils;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class DFHPlugin extends CordovaPlugin {

    private static final HashMap<String, CallbackContext> callbacks = new HashMap<String, CallbackContext>();

    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        if (TextUtils.isEmpty(action)) return false;
        return false;
    }
}
