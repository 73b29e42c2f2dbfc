/*
 * Keeps one shared stack of activities that callers push when they open and remove when they
 * close.
 */
package com.talbevo.yangzhou.card.route;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开中的Activity栈
 */
public class ActivityStack {

    private static ActivityStack instance;
    private Stack<Activity> activities = new Stack<Activity>();

    public static ActivityStack getInstance() {
        // Created on the first call and returned on every call after that.
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    public void popActivity(Activity activity) {
        // remove takes the activity out wherever it sits, not only at the top, and does nothing if
        // it is absent; one pushed twice needs two pops.
        activities.remove(activity);
    }
}
