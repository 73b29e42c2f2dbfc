/*
 * A bare View subclass that adds no drawing or logic of its own and only forwards the two standard
 * constructors.
 */
package com.vc.android.view.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
