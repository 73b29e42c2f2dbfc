/*
 * Lays out children like a LinearLayout and records in fullHeight whether its most recent size
 * change made its height grow or shrink.
 */
package com.talbevo.yangzhou.card.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 自定义LinearLayout，记录尺寸变化时高度是增大还是减小.
 */

public class ResizeLayout extends LinearLayout {
    /**
     * 高度增大时为true，减小时为false
     */
    private boolean fullHeight = true;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // An unchanged height, such as a width-only change, keeps the previous value. The first
        // layout, from a height of 0, counts as growth.
        if (h > oldh) {
            fullHeight = true;
        } else if (h < oldh) {
            fullHeight = false;
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

}
