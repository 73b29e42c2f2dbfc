/*
 * Full-screen pager over the local image files of a PhotoSelection, opened for a result through
 * start. onCreate reads the selection, starting position and removable flag from the Intent, then
 * wires a ViewPager whose adapter builds one page per path and whose page listener keeps
 * currentPosition and the title counter in step. When removable, the delete button asks for
 * confirmation and removes the photo on screen. Every exit goes through onBackPressed, which
 * returns the possibly shortened selection to the caller.
 */
package com.vc.android.photoup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vc.android.R;
import com.vc.android.base.BaseActivity;
import com.vc.android.base.ImageLoader;
import com.vc.android.view.dialog.DialogBuilder;

import java.io.File;

public class PhotoViewerActivity extends BaseActivity {

    /**
     * The selection arrives deserialized from the Intent, so removals made here reach the caller
     * only through the result Intent.
     */
    private PhotoSelection selection;

    /**
     * Index of the page on screen; the delete action removes this index, so it must follow
     * onPageSelected.
     */
    private int currentPosition;

    private ViewPager pager;
    private PhotoPagerAdapter adapter;

    private ImageView backButton;
    private TextView titleView;
    private TextView deleteButton;
    private RelativeLayout actionBar;

    private boolean removable = false;

    /**
     * Extras written here are "photos", "position" and "ImageRemovable"; onCreate reads them back
     * under the same keys, so renaming one side alone breaks the hand-off.
     */
    public static void start(Activity context, PhotoSelection selection, int currentPosition, boolean hasRemovePhotoAction,int requestCode) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra("photos", selection);
        intent.putExtra("position", currentPosition);
        intent.putExtra("ImageRemovable", hasRemovePhotoAction);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image_preview_delete);

        selection = (PhotoSelection) getIntent().getSerializableExtra("photos");
        // Defaults to the first page when the caller gave no position.
        currentPosition = getIntent().getIntExtra("position", 0);
        removable = getIntent().getBooleanExtra("ImageRemovable",false);

        backButton = (ImageView) findViewById(R.id.iv_actionbar_left);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView = (TextView) findViewById(R.id.tv_actionbar_left);
        // The counter is 1-based: position 2 of 5 photos shows (3/5).
        titleView.setText("图片展示(" + (currentPosition + 1) + "/" + selection.getCount() + ")");
        deleteButton = (TextView) findViewById(R.id.tv_actionbar_right);
        if(removable){
            deleteButton.setText("删除");
            deleteButton.setVisibility(View.VISIBLE);
        }else{
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirm();
            }
        });

        actionBar = (RelativeLayout) findViewById(R.id.rl_actionbar);

        pager = (ViewPager) findViewById(R.id.viewPager);

        adapter = new PhotoPagerAdapter();
        pager.setAdapter(adapter);
        // The initial jump happens before the listener is attached, so onPageSelected does not
        // fire for it; the title set above covers that first page.
        pager.setCurrentItem(currentPosition);
        pager.setOnPageChangeListener(pageListener);
    }

    private void showDeleteConfirm(){
        new DialogBuilder(mContext).create()
                .setMessage("确认删除图片？")
                .setNegativeButton("取消",null)
                .setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With more than one photo the viewer stays open: removing the photo at index 1 of
                // 3 leaves 2, notifyDataSetChanged rebuilds the pages, and the title reads (2/2).
                if(selection.getCount() > 1){
                    selection.removeAt(currentPosition);
                    adapter.notifyDataSetChanged();
                    titleView.setText("图片展示(" + (currentPosition + 1) + "/" + selection.getCount() + ")");
                }else{
                    // Removing the only photo leaves an empty selection, which onBackPressed still
                    // hands back.
                    selection.removeAt(currentPosition);
                    onBackPressed(); // 最后一张，退出预览
                }
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every exit, including the back arrow, with the current selection
        // under the same "photos" key that start used.
        Intent intent = new Intent();
        intent.putExtra("photos", selection);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Builds pages on demand from the selection's paths; getCount reads the live selection, so a
     * removal shrinks the pager once notifyDataSetChanged runs.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            return selection.getCount();
        }

        public View createPageView(ViewGroup container, int position) {
            String path = selection.getPaths().get(position);
            View view = LayoutInflater.from(mContext).inflate(R.layout.image_view,container,false);
            ImageView photoView = (ImageView) view.findViewById(R.id.photoView);
            // Tapping a photo toggles the action bar between visible and gone.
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
            ImageLoader.getInstance(mContext).displayFile(new File(path),photoView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The page key is the inflated view itself, so isViewFromObject is an identity check and
         * destroyItem can remove the object directly.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // forces pages to be rebuilt after a photo is removed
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
            // Keeps currentPosition in step for the delete action and the title counter.
            currentPosition = position;
            titleView.setText("图片展示(" + (currentPosition + 1) + "/" + selection.getCount() + ")");
        }
    };
}
