/*
 * One tab of the navigation bar: a vertical, centred item holding a label and an icon inflated
 * from a layout. setData stores the display data and applies its normal style. setNormal and
 * setPressed then swap the text, text colour and image between the two states, loading images
 * through ImageLoader with a resource fallback. Both read the stored data, so setData has to come
 * first.
 */
package com.vc.android.view.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vc.android.R;
import com.vc.android.base.ImageLoader;
import com.vc.android.view.BadgeView;

public class NavigationItem extends LinearLayout {

    private Context context;
    private TextView textView;
    private ImageView imageView;

    private NavigationItemData data;

    public NavigationItem(Context context) {
        this(context, null);
    }

    public NavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.context = context;
        setGravity(Gravity.CENTER);
        View rootView = inflate(this.context, R.layout.view_navigation_bar_item, null);
        textView = (TextView) rootView.findViewById(R.id.textview);
        imageView = (ImageView) rootView.findViewById(R.id.imageview);
        // Wraps the content horizontally and fills the height, leaving the centring gravity set
        // above to place it.
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setData(NavigationItemData data) {
        this.data = data;
        setNormal();
    }

    public void setNormal() {
        textView.setTextColor(data.getNormalTextColor());
        textView.setText(data.getNormalText());
        setImageViewRes(data.getNormalImage(), data.getNormalImageRes());
    }

    public void setPressed() {
        textView.setTextColor(data.getPressedTextColor());
        textView.setText(data.getPressedText());
        setImageViewRes(data.getPressedImage(), data.getPressedImageRes());
    }

    public void setBadgedView(int value) {
        // Each call creates a new BadgeView and attaches it to the icon view.
        BadgeView badgeView = new BadgeView(context);
        badgeView.setTargetView(imageView);
        badgeView.setBadgeCount(value);
    }

    public void setTabTextSize(int size) {
        textView.setTextSize(size);
    }

    public void setTextColor(int color) {
        // Changes only the current colour; the next setNormal or setPressed restores the colour
        // from the data.
        textView.setTextColor(color);
    }

    // Loads the image at url into the icon, with resId as the fallback resource
    public void setImageViewRes(String url, int resId) {
        ImageLoader.getInstance(context).loadImage(url, imageView, resId);
    }
}
