package org.apache.cordova;

import org.json.JSONArray;

/**
 * Stand-in for Apache Cordova's CordovaArgs (not served): the arguments of a plugin call.
 */
public class CordovaArgs {

    private final JSONArray args;

    /**
     * Cordova's typed getters are absent here.
     */
    public CordovaArgs(JSONArray args) {
        this.args = args;
    }
}
