/*
 * Shows a count as small white text on a rounded red background in the top-right corner of a
 * target image. setTargetView places the badge over the target, wrapping the target in a new
 * FrameLayout when its parent is not one. setBadgeCount then sets the text and shows the badge
 * only for positive counts, so a badge stays hidden until a positive count is set.
 */
package com.vc.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A small red count shown over the top-right corner of a target view; hidden when the count is 0.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // Sizes below are in dp and are turned into pixels with the screen density, e.g. 4 dp of
        // side padding at density 2.0 gives 8 px and the 8 dp corner radius gives 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        // These FrameLayout params with right|top gravity are what put the badge in the corner:
        // addView(this) without params reuses the view's own layout params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        setLayoutParams(params);
        setVisibility(View.GONE);
    }

    /**
     * Puts the badge over the target: into its FrameLayout parent, or else into a new FrameLayout
     * that takes the target's place.
     */
    public void setTargetView(ImageView target) {
        // A view that still has a parent cannot be added again, so a badge moved to a second
        // target is detached first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that is not attached leaves the badge detached and invisible.
        if (parent == null) {
            return;
        }
        // Added after the target, the badge draws on top of it, placed at the corner of the whole
        // FrameLayout.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
        } else {
            // The wrapper takes the target's index and layout params, so it fills exactly the slot
            // and size the target had.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Zero and negative counts hide the badge, though the text is still updated.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
