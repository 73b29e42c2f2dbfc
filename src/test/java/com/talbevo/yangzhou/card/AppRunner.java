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

import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.server.CardServer;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app's pieces under Robolectric: the replacement server, the main looper, screens to PNG and text. */
public class AppRunner {

    /** Starts the replacement server on a free port and points the app's address setting at it. */
    public static CardServer startServer() throws Exception {
        CardServer server = new CardServer();
        RequestBuilder.serverAddress = server.start(0);
        return server;
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds or 10 s pass. */
    public static boolean pumpUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Lets pending requests come back for a while. */
    public static void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        pumpUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Draws the window of the activity (or of a dialog over it) into target/screens/NAME.png. */
    public static File save(View root, String name) throws Exception {
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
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
