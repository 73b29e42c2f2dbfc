/*
 * Screen helpers: display metrics cached from the first activity that asks, and short toasts shown
 * through the application context.
 */
package com.vc.android.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class ScreenUtils {

	public static DisplayMetrics displayMetrics;

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		// Filled once and then reused for every later call, including calls from other activities.
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(displayMetrics);
		}

		return displayMetrics;
	}

	public static void showToast(CharSequence msg, Context context) {
		Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
