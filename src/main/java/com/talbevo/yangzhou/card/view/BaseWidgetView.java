/*
 * Abstract layer over BaseView that adds resume, destroy and activity-result hooks for widgets,
 * keeping BaseView's three constructors.
 */
package com.talbevo.yangzhou.card.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

/**
 * <pre>
 *      desc   : 抽象View
 *      <br/>
 *      <br/>
 * </pre>
 */
public abstract class BaseWidgetView extends BaseView {

    public BaseWidgetView(Context context) {
        super(context);
    }

    public BaseWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWidgetView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These hooks do nothing by default and nothing in this class calls them, so a host screen
     * must forward its own callbacks for subclass overrides to run.
     */
    public void onResume() {

    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
