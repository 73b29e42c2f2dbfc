/*
 * GridView measured tall enough to hold every row, so it shows all its items without scrolling
 * itself.
 */
package com.vc.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Measure with the largest possible height so every row is laid out and nothing scrolls
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by 2 because a measure spec keeps its mode in the top two bits, so the
        // size must fit in the lower 30.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
