/*
 * Configures Logback from the bundled asset logback/logback.xml and offers a debug() call that
 * prefixes each message with the thread id and the calling class and method. setDebug is the entry
 * point: it stores the flag, copies it into AppConfig and then runs configureLogback. Until
 * configureLogback has run, logger stays null and every debug() call is dropped. The debug flag
 * chooses the LOG_SWICH property, ALL or ERROR, that is handed to the XML configuration together
 * with the resolved log directory.
 */
package com.talbevo.yangzhou.card.util;

import android.content.res.AssetManager;
import android.text.TextUtils;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;

import com.talbevo.yangzhou.card.base.BaseApplication;
import com.vc.android.util.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/**
 * 打印log工具
 */
public class LogUtil {
    private static boolean debug = false;
    private static boolean configured = false;
    private static boolean enabled = false;
    /**
     * Stays null until configureLogback reaches getLogger; debug() checks for null, so logging is
     * a no-op before setDebug has been called.
     */
    private static Logger logger = null;
    /**
     * Resolved once and then cached, so later reconfigurations reuse the same directory.
     */
    private static String logDir = null;

    private static void configureLogback() {
        File storage = null;

        AssetManager assetManager = BaseApplication.getInstance().getAssets();
        InputStream in = null;
        try {
            in = assetManager.open("logback/logback.xml");
        } catch (IOException e) {
            e.printStackTrace();
        }

        LoggerContext context =
                (LoggerContext) LoggerFactory.getILoggerFactory();
        try {
            JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(context);
            // Clears the previous configuration first, so calling setDebug again replaces the
            // appenders instead of adding to them.
            context.reset();

            // Runs only while logDir is still empty, which in practice means the first
            // configuration.
            if (TextUtils.isEmpty(logDir)) {
                if (!TextUtils.isEmpty(logDir)) {
                    storage = new File(logDir);
                }
                if (storage != null && storage.canWrite()) {
                    logDir = storage.getAbsolutePath();
                } else {
                    // Falls back to the app's private files directory, for example
                    // /data/data/<pkg>/files.
                    logDir = BaseApplication.getInstance().getFilesDir().getAbsolutePath();
                }

                // Removes a trailing "dl" path segment together with its separator, which is three
                // characters: "/x/dl" becomes "/x".
                if (logDir.endsWith("\\dl") || logDir.endsWith("/dl")) {
                    logDir = logDir.subSequence(0, logDir.length() - 3).toString();
                }

                // Appends the logback subdirectory without doubling the separator: "/x/files"
                // becomes "/x/files/logback", and "/x/" becomes "/x/logback".
                if (logDir.endsWith("\\") || logDir.endsWith("/")) {
                    logDir += "logback";
                } else {
                    logDir += "/logback";
                }
            }
            // Both properties go into the context before doConfigure, so the configuration read
            // from the asset can resolve them. Debug mode gives "ALL" and release mode gives
            // "ERROR".
            context.putProperty("LOG_DIR", logDir);
            context.putProperty("LOG_SWICH",
                    isDebug() ? "ALL" : "ERROR");

            configurator.doConfigure(in);

            logger = LoggerFactory.getLogger("ROOT");
            logger.info("******* LogBack reConfiged To 'logback/logback.xml' ********");
        } catch (JoranException je) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 输出debug级别日志
     */
    public static void debug(String tag, String msg, Object... args) {
        // The message is formatted, including the stack walk, before the logger and level check,
        // so the cost is paid even when nothing is logged.
        String message = formatMessage(msg, args);

        if (logger != null && logger.isDebugEnabled()) {
            // The tag becomes an SLF4J marker rather than a logger name; all output goes through
            // the single ROOT logger.
            Marker marker = MarkerFactory.getMarker(tag);
            logger.debug(marker, message);
        }
    }

    /**
     * Builds "[threadId] Class.method: text". For example, msg "id=%d" with args {5}, called from
     * com.a.Foo$Bar.onClick on thread 12, gives "[12] Bar.onClick: id=5". An empty or null msg
     * gives "format is null ".
     */
    private static String formatMessage(String msg, Object... args) {
        String message = "";

        if (TextUtils.isEmpty(msg)) {
            message = "format is null ";
        } else {
            // Formats only when at least one argument is passed, so a message with a literal '%'
            // and no args is left as is.
            if (args != null && (args == null || args.length > 0)) {
                msg = String.format(Locale.US, msg, args);
            }

            String caller = "<unknown>";

            Throwable t = new Throwable();
            t.fillInStackTrace();
            StackTraceElement[] stackTraces = t.getStackTrace();
            // Index 0 is formatMessage and index 1 is debug, so index 2 is the code that called
            // debug. Calling formatMessage from another wrapper depth would name the wrong caller.
            int callStackIndex = 2;
            if (callStackIndex < stackTraces.length) {
                String className = stackTraces[callStackIndex].getClassName();
                // Removes the package, then any outer-class prefix, so com.a.Foo$Bar becomes Bar.
                className = className.substring(className.lastIndexOf('.') + 1);
                className = className.substring(className.lastIndexOf('$') + 1);
                caller = className + "." + stackTraces[callStackIndex].getMethodName();
            }

            message = String.format(Locale.US, "[%d] %s: %s",
                    Thread.currentThread().getId(),
                    caller,
                    msg);
        }
        return message;
    }

    /**
     * Must be called, typically at startup, before any debug() output appears, because it triggers
     * the first Logback configuration.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;

        AppConfig.debugEnabled = isDebug;
        AppConfig.packageName = "com.talbevo.yangzhou.card";

        configureLogback();
    }

    public static boolean isDebug() {
        return debug;
    }
}
