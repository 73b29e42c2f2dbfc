/*
 * Starts the app the way the launcher does. The package's launch intent must name SplashActivity,
 * which after its delay starts MainActivity, finishes, and records the screen width in
 * GlobalConfig. The main screen is then built from that same intent and checked for three tab
 * pages and an offered update to 1.1. A second test raises the installed versionName to 1.1 and
 * expects no dialog.
 */
package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.talbevo.yangzhou.card.activity.MainActivity;
import com.talbevo.yangzhou.card.activity.SplashActivity;
import com.talbevo.yangzhou.card.util.GlobalConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher, splash timer, main screen with its three tabs, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    @Test
    public void launcherOpensMainScreenWithThreeTabsAndOffersTheNewerVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the main looper by three seconds, which this test needs to reach the splash's
        // delayed start.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // screenWidth must equal the display width once the splash has run.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, GlobalConfig.screenWidth);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_horizontal_ntb);
        assertEquals(3, pager.getAdapter().getCount());
        // the server holds 1.1, the app is 1.0
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("1.1")));
        // Tab titles are read from string resources, so the check follows their text.
        assertTrue(AppRunner.texts(AppRunner.root(main)).containsAll(java.util.Arrays.asList(
                app.getString(R.string.tab_smfw), app.getString(R.string.tab_sjzk), app.getString(R.string.tab_my))));
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Changes versionName in Robolectric's package record before MainActivity starts, so the
        // update check compares 1.1 with 1.1.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        Robolectric.buildActivity(MainActivity.class).setup();
        // A fixed wait, because a dialog that should never appear cannot be waited for.
        AppRunner.pump(1500);
        assertFalse(AppRunner.dialogShows("1.1"));
    }
}
