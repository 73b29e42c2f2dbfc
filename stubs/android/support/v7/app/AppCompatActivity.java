package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat-v7's AppCompatActivity (not served): the app only extends it, so it is a
 * plain support FragmentActivity.
 */
public class AppCompatActivity extends FragmentActivity {
}
