package org.apache.cordova;

import org.json.JSONObject;

/**
 * Stand-in for Apache Cordova's PluginResult (not served): the status and message a plugin sends
 * back to the page, and whether the page's callback stays open for more.
 */
public class PluginResult {

    public enum Status {
        NO_RESULT, OK, ERROR, ILLEGAL_ACCESS_EXCEPTION
    }

    private final Status status;
    private final String message;
    private boolean keepCallback;

    public PluginResult(Status status) {
        // Cordova uses the status's text here, not null.
        this(status, (String) null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public PluginResult(Status status, JSONObject message) {
        this(status, message.toString());
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public Status getStatus() {
        return status;
    }

    /** The message as sent: the text, the JSON object's text, or null for none. */
    public String getMessage() {
        return message;
    }
}
