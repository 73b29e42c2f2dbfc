/*
 * Debug logging that, when AppConfig.debugEnabled is set, formats the message and prefixes it with
 * the simple class and method name of the caller found on the stack.
 */
package com.vc.android.util;

import android.util.Log;

import java.util.Locale;

public class Logger {
    public static String tag = AppConfig.packageName;

    public static void log(String message, Object... args) {
        if (!AppConfig.debugEnabled) return;
        Log.d(tag, buildMessage(message, args));
    }

    private static String buildMessage(String message, Object... args) {
        // Formatting only happens when arguments are given, so a message with a literal % and no
        // arguments is logged unchanged.
        if (args != null && args.length > 0)
            message = String
                    .format(Locale.US, message, args);

        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();

        String caller = "<unknown>";
        // Walk up the stack looking for the first caller outside of this class.
        // It will be at least two frames up, so start there.
        for (int i = 2; i < trace.length; i++) {
            Class<?> clazz = trace[i].getClass();
            if (clazz.equals(Logger.class)) {
                continue;
            }
            String callingClass = trace[i].getClassName();
            // Example: com.vc.android.download.DownloadTask$1 becomes DownloadTask$1 here, then 1
            // on the next line.
            callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
            callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);

            caller = callingClass + "." + trace[i].getMethodName();
            break;
        }
        // If no frame is found, the caller reads <unknown>.
        return String.format(Locale.US, "%s: %s", caller, message);
    }

}
