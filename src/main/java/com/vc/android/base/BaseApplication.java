/*
 * Keeps a static reference to the running Application, assigned in onCreate, so code without a
 * Context can reach it through getContext or getInstance.
 */
package com.vc.android.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public synchronized static BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    /**
     * The running Application, set in onCreate; null before onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
