/*
 * Read-only pager over image URLs passed in the Intent under "url_list", starting at the index in
 * "position". onCreate sets the title counter and attaches a ViewPager whose adapter inflates one
 * page per URL and loads it through ImageLoader.displayUrl, while the page listener updates
 * currentPosition and the title. There is no delete action, and going back simply finishes without
 * setting a result.
 */
package com.vc.android.photoup;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vc.android.R;
import com.vc.android.base.BaseActivity;
import com.vc.android.base.ImageLoader;

import java.util.ArrayList;

public class PhotoViewerNetActivity extends BaseActivity {

    /**
     * The empty starting list is replaced in onCreate by the Intent's "url_list" extra.
     */
    private ArrayList<String> urls = new ArrayList<>();

    private int currentPosition;

    private ViewPager pager;
    private NetPhotoPagerAdapter adapter;

    private ImageView backButton;
    private TextView titleView;
    private RelativeLayout actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image_preview);

        urls = getIntent().getStringArrayListExtra("url_list");
        // Defaults to 0, the first URL.
        currentPosition = getIntent().getIntExtra("position", 0);

        backButton = (ImageView) findViewById(R.id.iv_actionbar_left);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView = (TextView) findViewById(R.id.tv_actionbar_left);
        // The counter is 1-based: position 0 of 3 URLs shows (1/3).
        titleView.setText("图片展示(" + (currentPosition + 1) + "/" + urls.size() + ")");

        actionBar = (RelativeLayout) findViewById(R.id.rl_actionbar);

        pager = (ViewPager) findViewById(R.id.viewPager);

        adapter = new NetPhotoPagerAdapter();
        pager.setAdapter(adapter);
        // The jump happens before the listener is attached, so the title set above covers the
        // first page.
        pager.setCurrentItem(currentPosition);
        pager.setOnPageChangeListener(pageListener);
    }

    @Override
    public void onBackPressed() {
        // Only finishes; unlike the local viewer, no result Intent is set.
        finish();
    }

    /**
     * Creates one page per URL on demand and removes it in destroyItem; returning POSITION_NONE
     * makes every page rebuild whenever notifyDataSetChanged is called.
     */
    class NetPhotoPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        public View createPageView(ViewGroup container, int position) {
            String path = urls.get(position);
            View view = getLayoutInflater().inflate(R.layout.image_view,container,false);
            ImageView photoView = (ImageView) view.findViewById(R.id.photoView);
            // Tapping the image toggles the action bar between visible and gone.
            photoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(actionBar.getVisibility() == View.VISIBLE){
                        actionBar.setVisibility(View.GONE);
                    }else {
                        actionBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            ImageLoader.getInstance(mContext).displayUrl(path,photoView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    ViewPager.OnPageChangeListener pageListener = new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Tracks the visible page so the title counter follows swipes.
            currentPosition = position;
            titleView.setText("图片展示(" + (currentPosition + 1) + "/" + urls.size() + ")");
        }
    };
}
