package com.baidu.mapapi;

import android.app.Activity;

/**
 * Stand-in for the Baidu Map SDK's MapActivity (a renderer, not served): a plain Activity, named
 * only by the app's route table.
 */
public class MapActivity extends Activity {
}
