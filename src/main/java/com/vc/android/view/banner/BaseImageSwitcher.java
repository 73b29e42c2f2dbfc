/*
 * Shows a list of items as a swipeable strip of full-size images in a Gallery, one image per item.
 * setData copies the items into dataList and refreshes the inner adapter. The adapter's getView
 * reuses or creates a stretched ImageView and has the ImageLoader show the url the subclass
 * returns from getImageUrl. setScreenRate makes measuring derive the height from the offered
 * width, and taps reach onBannerClick through onItemClick.
 */
package com.vc.android.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.vc.android.base.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of images, one per item, swiped by hand. Subclasses give each item's image
 * url and may handle taps in onBannerClick.
 */
public abstract class BaseImageSwitcher<T> extends Gallery implements AdapterView.OnItemClickListener {
    protected Context context;
    /**
     * Owned by the switcher: setData copies into it, so later changes to the caller's list do not
     * show until setData is called again.
     */
    protected List<T> dataList = new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * When both are set the switcher takes the full width it is offered and a height of
     * width * screenHeightRate / screenWidthRate.
     */
    private int screenWidthRate = 0;
    private int screenHeightRate = 0;
    private final SwitcherAdapter adapter = new SwitcherAdapter();

    public BaseImageSwitcher(Context context) {
        super(context);
        this.context = context;
        // The shared loader is the default; setImageLoader replaces it for views bound after the
        // call.
        this.imageLoader = ImageLoader.getInstance(context);
        // Zero spacing makes neighbouring images touch while swiping.
        setSpacing(0);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setData(List<T> dataList) {
        // A null list makes addAll throw after the old items are already cleared.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    public void setScreenRate(int screenWidthRate, int screenHeightRate) {
        this.screenWidthRate = screenWidthRate;
        this.screenHeightRate = screenHeightRate;
        // The new rates only apply at the next measure, hence the layout request.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With either rate 0 the offered specs pass through unchanged.
        if (screenWidthRate > 0 && screenHeightRate > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Multiplying before dividing keeps precision; integer division truncates, e.g. width
            // 720 with rates 16 and 9 gives 720 * 9 / 16 = 405.
            int height = width * screenHeightRate / screenWidthRate;
            // Both specs are made EXACTLY so the Gallery takes this size instead of sizing to its
            // children.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter has one view per dataList entry, so the adapter position is also the data
        // index passed as position.
        onBannerClick(adapterView, view, i, l, i);
    }

    /**
     * Called on a tap; position indexes dataList. Returns true when the click was handled.
     */
    protected boolean onBannerClick(AdapterView<?> adapterView, View view, int i, long l, int position) {
        // The returned value is ignored by onItemClick.
        return false;
    }

    public abstract String getImageUrl(T t);

    private class SwitcherAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only ImageViews are ever created here, so a recycled view can be cast back.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
                // FIT_XY stretches each image to the view's bounds, ignoring its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            imageLoader.display(getImageUrl(dataList.get(position)), imageView);
            return imageView;
        }
    }
}
