package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host (Robolectric) as a user would see it. It starts the replacement
 * server, launches the manifest's launcher activity, lets the splash's own timer open the next screen,
 * saves a PNG of each screen under target/screens/ and prints the visible texts.
 * Run it with the README's start command; it is not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + server.getBaseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Numbers the PNG files in the order the screens appear.
        int screen = 1;
        Activity activity = launch(intent);
        show(activity, screen++);
        // the splash's own timer
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        intent = shadowOf(activity).getNextStartedActivity();
        // Follows each started screen until one starts nothing more.
        while (intent != null) {
            activity = launch(intent);
            // Lets each screen's requests come back before it is drawn.
            AppRunner.pump(1500);
            show(activity, screen++);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // screen was already incremented, so screen 2's dialog is saved as "03-dialog" and
                // sorts after "02-…".
                AppRunner.save(AppRunner.root(dialog), String.format("%02d-dialog", screen));
                System.out.println("dialog: " + AppRunner.texts(AppRunner.root(dialog)));
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        // The class named in the intent's component; the cast is unchecked.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity, int screen) throws Exception {
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        System.out.println("screen " + name + " -> " + AppRunner.save(AppRunner.root(activity), name));
        System.out.println("texts: " + AppRunner.texts(AppRunner.root(activity)));
    }
}
