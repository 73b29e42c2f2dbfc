/*
 * Binds each media-store cursor row to a PhotoItemLayout grid cell. The row's DATA path is given
 * to the cell, the image is loaded through ImageLoader when that file exists, and the checked
 * state comes from the shared PhotoSelection.
 */
package com.vc.android.photoup;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;

import com.vc.android.R;
import com.vc.android.base.ImageLoader;
import com.vc.android.photoup.imagetools.RatioImageView;

import java.io.File;

public class UsersPhotosCursorAdapter extends ResourceCursorAdapter {

	private PhotoSelection selection;

	public UsersPhotosCursorAdapter(Context context, Cursor cursor, PhotoSelection selection) {
        // Flags 0 mean the adapter registers no content observer, so new rows appear only when
        // another cursor is swapped in.
        super(context, R.layout.item_grid_photo_user, cursor, 0);
		this.selection = selection;
	}

	@Override
	public void bindView(final View view, final Context context, final Cursor cursor) {
		PhotoItemLayout itemLayout = (PhotoItemLayout) view;
        itemLayout.setController(selection);
		RatioImageView image = itemLayout.getImage();

        String path = null;
        // Any failure reading the row is logged and skipped; path then stays null and the cell is
        // shown unchecked.
        try{
            path = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.ImageColumns.DATA));
            itemLayout.setImagePath(path);

            File file = new File(path);
            // A path whose file no longer exists gets no image load.
            if(file.exists()){
                ImageLoader.getInstance(view.getContext()).displayFile(file,image);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

		itemLayout.setChecked(selection.isSelected(path));
	}
}
