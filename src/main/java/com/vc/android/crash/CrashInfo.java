package com.vc.android.crash;

import android.content.Intent;
import android.os.Build;

/**
 * What CrashActivity shows: the stack trace passed in its intent and a few device facts.
 */
public class CrashInfo {
    /**
     * Intent extra holding the stack trace text.
     */
    public static final String EXTRA_STACK_TRACE = "extra_stack_trace";

    /**
     * Returns "" when the intent carries no stack trace.
     */
    public static String getStackTrace(Intent intent) {
        String stackTrace = intent.getStringExtra(EXTRA_STACK_TRACE);
        // Empty text instead of null, so callers can show or append it without a check.
        return stackTrace == null ? "" : stackTrace;
    }

    public static String getDeviceInfo() {
        // Ends with a blank line so the stack trace can follow directly.
        return "Brand: " + Build.BRAND + "\nModel: " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n\n";
    }
}
