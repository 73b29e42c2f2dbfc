package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.server.CardServer;
import com.talbevo.yangzhou.card.util.AppUtil;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app's pieces under Robolectric: the replacement server, the main looper, screens to PNG and text. */
public class AppRunner {

    /** The replacement server for each test: started on a free port before it, with the app's address setting pointed at it; stopped after it. */
    public static class ServerRule extends CardServer implements TestRule {
        @Override
        public Statement apply(Statement base, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    // Port 0 picks a free port; start returns the base address the app should use.
                    RequestBuilder.serverAddress = start(0);
                    try {
                        base.evaluate();
                    } finally {
                        // Stopped even when the test fails, so the port is released.
                        stop();
                    }
                }
            };
        }
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds or 10 s pass. */
    public static boolean pumpUntil(BooleanSupplier condition) throws InterruptedException {
        // Capped at 10 s so a reply that never arrives fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs tasks already posted; the sleep below gives network threads time to post their
            // results.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Posts a form call to the replacement server as the app sends it, and returns the answer. */
    public static String call(CardServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/appweb/http/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is "reqData=" followed by the raw JSON, with no URL encoding.
            out.write(("reqData=" + json).getBytes(StandardCharsets.UTF_8));
        }
        // readAllBytes needs Java 9 or later; an error status makes getInputStream throw.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The card account's balance in yuan (A121, account PIN 123456). */
    public static String accountBalance(CardServer server, String card) throws Exception {
        // The PIN travels as its MD5 hash, like the app sends it.
        return JsonParser.parseString(call(server, "remote-controller", "{\"TRANSCODE\":\"A121\",\"CITIZEN_CARD_NO\":\"" + card
                + "\",\"PASSWORD\":\"" + AppUtil.md5("123456") + "\"}")).getAsJsonObject().get("TOTAL_BALANCE").getAsString();
    }

    /** Clicks past the app's 2-second double-click guard (it reads the real clock). */
    public static void click(Activity activity, int id) throws Exception {
        Field last = AppUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zeroing the static last click time makes the 2-second guard see the click as long after
        // the previous one.
        last.setLong(null, 0);
        activity.findViewById(id).performClick();
    }

    /** Lets pending requests come back for a while. */
    public static void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The condition only turns true at the deadline, so this pumps for the whole duration.
        pumpUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Draws the window of the activity (or of a dialog over it) into target/screens/NAME.png. */
    public static File save(View root, String name) throws Exception {
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        // A window never laid out has zero size: width is fixed to the screen, height may be at
        // most the screen's.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // createBitmap rejects a zero width or height, hence at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Relative to the working directory; creates target/screens if missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Whether a dialog that is showing has a text containing the given words. */
    public static boolean dialogShows(String words) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(root(dialog)).toString().contains(words)) {
                return true;
            }
        }
        return false;
    }

    /** The texts a user sees in the view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden subtrees are skipped; texts are trimmed and blank ones dropped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
