package org.apache.cordova;

/**
 * Stand-in for Apache Cordova's CallbackContext (not served): the page's callback for one plugin
 * call. It takes results until one comes without keepCallback; the last one taken can be read.
 */
public class CallbackContext {

    private PluginResult lastResult;
    private boolean finished;

    public synchronized void sendPluginResult(PluginResult result) {
        if (finished) {
            return;
        }
        finished = !result.getKeepCallback();
        // Kept here, not sent to the page as Cordova does.
        lastResult = result;
    }

    public synchronized PluginResult getLastResult() {
        return lastResult;
    }
}
