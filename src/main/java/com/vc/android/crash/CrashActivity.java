/*
 * Shows a full-screen crash report and lets the user restart, exit or copy the trace. onCreate
 * picks a wallpaper theme by API level, fills stackTrace from the launching intent through
 * CrashInfo and deviceInfo from CrashInfo.getDeviceInfo, then builds the view. createContentView
 * stacks a scrolling text view holding both strings above a transparent button. The button and the
 * back key both lead to showOptionsDialog, which offers a three-item menu only when
 * AppConfig.debugEnabled is set and otherwise restarts at once.
 */
package com.vc.android.crash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vc.android.util.AppConfig;
import com.vc.android.util.Logger;

public class CrashActivity extends Activity {
    /**
     * Both start as empty strings and are replaced in onCreate before the view reads them; copyLog
     * later copies only stackTrace, so the device details never reach the clipboard.
     */
    protected String stackTrace = "";
    protected String deviceInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before any view is created, because views take their styling from the
        // theme current when they are inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(android.R.style.Theme_Material_Wallpaper);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTheme(android.R.style.Theme_Holo_Wallpaper);
        } else {
            setTheme(android.R.style.Theme_Wallpaper);
        }

        // requestWindowFeature must run before setContentView, or Android throws because content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        stackTrace = CrashInfo.getStackTrace(intent);
        deviceInfo = CrashInfo.getDeviceInfo();
        // The view is built last because createContentView appends the two strings filled just
        // above.
        setContentView(createContentView());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes this screen by itself; it opens the
        // options, or restarts when debugging is off.
        showOptionsDialog();
    }

    private void showOptionsDialog() {
        // With debugging off, no menu is shown and any press of the button or back key relaunches
        // the app immediately.
        if (AppConfig.debugEnabled) {
            String txts[] = {"\u91cd\u65b0\u542f\u52a8", "\u9000\u51fa\u8f6f\u4ef6", "\u590d\u5236\u9519\u8bef\u4fe1\u606f"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            // which is the position in txts: 0 restarts, 1 exits, 2 copies the trace, so
            // reordering txts needs the same change in this branch.
            builder.setItems(txts, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == 0) {
                        restartApp();
                    } else if (which == 1) {
                        exitApp();
                    } else if (which == 2) {
                        copyLog();
                    }
                }
            });
            // Cancel only dismisses the menu and leaves the crash report on screen.
            builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            restartApp();
        }
    }

    private View createContentView() {
        // init the layout
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setFocusable(true);
        linearLayout.setFocusableInTouchMode(true);

        // init the scroll view
        ScrollView scrollView = new ScrollView(this);
        // Weight 1 gives the scroll view the height left after the button is measured, so the
        // button stays visible below a long trace.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        // init the inner layout of the scroll view
        LinearLayout innerLayout = new LinearLayout(this);
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(innerLayout);

        // init the textView
        TextView textView = new TextView(this);
        textView.setPadding(10, 10, 10, 10);
        // Device details come first, then the trace, in a single text view.
        textView.append(deviceInfo);
        textView.append(stackTrace);
        Logger.log("----\u5168\u5c40\u5f02\u5e38-stackTrace=" + stackTrace);
        innerLayout.addView(textView);
        // add the scroll view in the layout
        linearLayout.addView(scrollView);

        // init the button that opens the options dialog
        Button moreButton = new Button(this);
        moreButton.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent background makes the button look like plain text under the report.
        moreButton.setBackgroundColor(Color.TRANSPARENT);
        moreButton.setFocusable(true);
        moreButton.setText("\u66f4\u591a\u64cd\u4f5c");
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashActivity.this.showOptionsDialog();
            }
        });
        linearLayout.addView(moreButton);

        // return the layout
        return linearLayout;
    }

    /**
     * Starts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP, then finishes this screen
     * so it is not left behind the relaunched app.
     */
    private void restartApp() {
        String packageName = getApplicationContext().getPackageName();
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);
        finish();
    }

    private void exitApp() {
        // Only this activity is finished; nothing else is closed here.
        finish();
    }

    private void copyLog() {
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        // Only stackTrace goes on the clipboard, under the label crash_log.
        ClipData clipData = ClipData.newPlainText("crash_log", stackTrace);
        cmb.setPrimaryClip(clipData);
        Toast.makeText(this, "\u9519\u8bef\u65e5\u5fd7\u5df2\u590d\u5236\uff0c\u8bf7\u7c98\u8d34\u53d1\u9001\uff01", Toast.LENGTH_LONG).show();
        // Runs for 3000 ms with ignored 1000 ms ticks, so the toast is shown for about three
        // seconds before exitApp closes the screen.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                exitApp();
            }
        }.start();
    }
}
