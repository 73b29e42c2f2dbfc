/*
 * Base for screens that show a list of picked photos. Subclasses set the shared PhotoSelection and
 * implement refreshList; this class sends item clicks to the photo viewer and long clicks to a
 * delete prompt. It merges results from the viewer (101), the album picker (102) and a photo
 * written to photoFile (103) back into the selection. Each change is followed by refreshList, so
 * the subclass list must redraw from photoSelection.
 */
package com.vc.android.photoup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.vc.android.base.BaseActivity;
import com.vc.android.util.ScreenUtils;
import com.vc.android.view.dialog.DialogBuilder;

import java.io.File;

public abstract class BasePhotoUploadActivity extends BaseActivity {

	private int itemWidth;
	private PhotoSelection photoSelection;//存储选中图片的实体类
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// After base setup, three items fill the screen width less 10 dp; for example, 1080 px at
		// density 3 gives (1080 - 30) / 3 = 350 px.
		super.onCreate(savedInstanceState);
		// 计算照片宽度
		itemWidth = (int) ((ScreenUtils.getDisplayMetrics(BasePhotoUploadActivity.this).widthPixels
				- ScreenUtils.getDisplayMetrics(BasePhotoUploadActivity.this).density * 10f) / 3f);
	}

    public void setPhotoSelection(PhotoSelection photoSelection) {
        this.photoSelection = photoSelection;
    }

    public abstract void refreshList();
	/**
	 * 显示删除照片的对话框
	 */
	public void showDeleteDialog(final int position) {
		new DialogBuilder(mContext).create()
				.setMessage("去掉所选图片？")
                .setNegativeButton("取消", null)
				.setPositiveButton("是", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The adapter position is used directly as the index into the selection.
				photoSelection.removeAt(position);
				refreshList();
			}
		}).show();
	}

	protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Opens the viewer on the whole selection at the tapped index; its result comes back
			// as request 101.
			PhotoViewerActivity.start((BaseActivity) mContext, photoSelection, position, false, 101);
		}
	};  
	
	protected AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The position equal to the photo count lies past the last photo, so it never gets a
            // delete prompt.
            if(position!=photoSelection.getCount())
                showDeleteDialog(position);
			// Returning true consumes the long press, so the click listener does not also fire.
			return true;
		}
	};

    /**
	 * 回调获取返回的图片文件路径
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
//       图片查看器
		if (requestCode == 101) {
			// The viewer's result replaces the whole selection; without one the selection stays.
			if (resultCode == RESULT_OK && data != null) {
				setPhotoSelection((PhotoSelection) data.getSerializableExtra("photos"));
				refreshList();
			}
		} else if (requestCode == 102) {
//            选择相册
			if (resultCode == 11 && data != null) {
				setPhotoSelection((PhotoSelection) data.getSerializableExtra("photos"));
				refreshList();
			}
		} else if (requestCode == 103) {
            // photoFile is cleared after each result, so a repeated result can't add or delete the
            // same file twice.
            if(photoFile!=null){
                if (resultCode == RESULT_OK) {
                    addTakenPhoto();
                } else {// 删除拍好的照片
                    // Any result other than OK deletes the file at photoFile.
                    photoFile.delete();
                }
                photoFile = null;
            }
		}
	}
    /**
     * Needs photoFile and photoSelection to be non-null; the 103 branch calls it before clearing
     * photoFile.
     */
    public void addTakenPhoto() {
        photoSelection.addPhoto(photoFile.getPath());
        refreshList();
    }

}
