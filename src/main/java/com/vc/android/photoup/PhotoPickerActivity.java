/*
 * Lets the user pick device photos into a PhotoSelection taken from the "photos" extra and returns
 * it with result code 11. Albums delivered through onAlbumsLoaded are listed first; tapping one
 * shows a grid filled by a cursor loader limited to that album's bucket_id, newest first. The
 * header count is refreshed on each SelectionChangedEvent received through EventBus, and Back
 * steps from the grid to the album list before finishing with the selection.
 */
package com.vc.android.photoup;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vc.android.R;
import com.vc.android.base.BaseActivity;
import com.vc.android.base.ImageLoader;
import com.vc.android.util.ScreenUtils;
import com.vc.android.view.ActionbarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseActivity implements PhotoAlbumLoader.AlbumsCallback {

	/**
	 * The albums shown in the list; the whole list is replaced on each load and read by list
	 * position on click.
	 */
	private ArrayList<PhotoAlbum> dirs = new ArrayList<>();

    private PhotoDirAdapter dirAdapter;
	private UsersPhotosCursorAdapter photosAdapter;
	private ListView listView;
	private GridView gridView;

	private PhotoSelection photoSelection;
	private RelativeLayout dirLayout;
	private RelativeLayout imageLayout;
	private ActionbarView actionbar;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content is set, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_picker);
		photoSelection = (PhotoSelection) getIntent().getSerializableExtra("photos");
		setupActionbar();
		listView = (ListView) findViewById(R.id.lv);
		gridView = (GridView) findViewById(R.id.gv);
		dirLayout = (RelativeLayout) findViewById(R.id.rl_image_dir);
		imageLayout = (RelativeLayout) findViewById(R.id.rl_image);
		
        dirAdapter = new PhotoDirAdapter();
		// The photo adapter starts with no cursor and gets one when an album is opened.
		photosAdapter = new UsersPhotosCursorAdapter(this, null,photoSelection);
		
		listView.setAdapter(dirAdapter);
		listView.setOnItemClickListener(onDirClickListener);
		gridView.setAdapter(photosAdapter);

		// This activity is the callback, so album results arrive in onAlbumsLoaded.
		PhotoAlbumLoader.start(mContext,this);
		// Registered here and unregistered in onDestroy; onEvent only runs while registered.
		EventBus.getDefault().register(this);
    }


	private void setupActionbar() {
		actionbar = (ActionbarView) findViewById(R.id.actionbar);
		actionbar.setActionbarLeftText("选择图片(" + photoSelection.getCount()
				+ "/" + photoSelection.getMaxCount() + ")");
		actionbar.setActionbarRightText("确定");
		actionbar.rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm needs at least one photo, while Back returns the selection even when it
				// is empty.
				if (photoSelection.getCount() > 0) {
					Intent intent = new Intent();
					intent.putExtra("photos", photoSelection);
					PhotoPickerActivity.this.setResult(11, intent);
					PhotoPickerActivity.this.finish();
				} else {
					ScreenUtils.showToast("请选择图片", PhotoPickerActivity.this.getApplication());
				}
			}
		});
		actionbar.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routes through onBackPressed, so the back button also steps back from the grid
				// first.
				PhotoPickerActivity.this.onBackPressed();
			}
		});
	}


	@Subscribe
	public void onEvent(SelectionChangedEvent event) {
		// Recomputes the header from the selection; nothing in the event is used.
		actionbar.setActionbarLeftText("选择图片(" + photoSelection.getCount()
				+ "/" + photoSelection.getMaxCount() + ")");
	}

    AdapterView.OnItemClickListener onDirClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes dirs directly, matching the adapter's getCount and getPhoto.
			loadDirPhotos(dirs.get(position).getBucketId());
		}
	};

	@Override
	public void onAlbumsLoaded(List<PhotoAlbum> photoDirs) {
		// A null or empty result keeps the albums already shown.
		if(photoDirs == null || photoDirs.isEmpty())
			return;
		dirs.clear();
		dirs.addAll(photoDirs);
		dirAdapter.notifyDataSetChanged();
	}

    private void loadDirPhotos(String bucketId) {
		setLayoutVisibility(View.GONE,View.VISIBLE);
		Bundle args = new Bundle();
		// A null bucket id leaves out the filter, so the loader queries all images.
		if (bucketId != null) {
			args.putString("bucket_id", bucketId);
		}
		try {
			// restartLoader drops any earlier loader with id 1 so each album gets a new query; an
			// IllegalStateException is printed and ignored.
			getSupportLoaderManager().restartLoader(1, args, loaderCallbacks);
		}catch (IllegalStateException e){
			e.printStackTrace();
		}
	}

    /**
     * Declared raw, so onLoadFinished receives an Object and casts it to Cursor.
     */
    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks() {
		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			PhotupCursorLoader loader = null;
			// Only id 1 is handled; any other id returns null.
			switch (id) {
			case 1:
				String selection = null;
				String[] selectionArgs = null;
				if (args != null && args.containsKey("bucket_id")) {
					// The bucket id is bound as a parameter, not spliced into the SQL text.
					selection = "bucket_id = ?";
					selectionArgs = new String[] { args.getString("bucket_id") };
				}
				loader = new PhotupCursorLoader(mContext,
						PhotoAlbumQuery.IMAGE_URI,
						PhotoAlbumQuery.PROJECTION, selection, selectionArgs,
                        "date_added desc",
						false);
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader loader, Object o) {
		    onCursorLoaded(loader, (Cursor) o);
		}                                                               

		@Override
		public void onLoaderReset(Loader loader) {
			switch (loader.getId()) {
			case 1:
				// Dropping the cursor on reset stops the adapter from reading one the loader is
				// releasing.
				photosAdapter.swapCursor(null);
				break;
			}
		}

		public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
			switch (loader.getId()) {
			case 1:
				photosAdapter.swapCursor(cursor);
				break;
			}
		}
    };

    class PhotoDirAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getPhoto(position);
        }

        @Override  
        public int getCount() {  
            return dirs.size();
        }
  
        public PhotoAlbum getPhoto(int position) {
            return dirs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every album reports id 0, so ids can't tell albums apart; the click handler uses the
            // position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with a null parent, so layout params from the row's root are not
                // applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.imagedir_listview_item, null);
            }
            ImageView image;
            image = (ImageView) convertView.findViewById(R.id.image_dir_first);
            TextView view = (TextView) convertView.findViewById(R.id.name_and_count);
            view.setText(getPhoto(position).getName()+"("+getPhoto(position).getCount()+")");
            // Recycled rows get the cover of the album now at this position.
            ImageLoader.getInstance(convertView.getContext()).displayImage(new File(getPhoto(position).getCoverPath()), image);
            return convertView;
        }
    }

	/**
	 * The arguments are the visibilities for the album list and the photo grid, in that order.
	 */
	private void setLayoutVisibility(int dir,int image){
		dirLayout.setVisibility(dir);
		imageLayout.setVisibility(image);
	}

    @Override
    public void onBackPressed() {
		// In the grid, Back returns to the album list and releases the cursor; from the list it
		// finishes with result 11 and the current selection.
		if(imageLayout.getVisibility()==View.VISIBLE) {
			setLayoutVisibility(View.VISIBLE,View.GONE);
			photosAdapter.swapCursor(null);
			// Tells the grid its data is no longer valid.
			photosAdapter.notifyDataSetInvalidated();
		}else{
			Intent intent = new Intent();
			intent.putExtra("photos", photoSelection);
			PhotoPickerActivity.this.setResult(11, intent);
			PhotoPickerActivity.this.finish();
		}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
