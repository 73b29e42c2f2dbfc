/*
 * Queries external image storage and groups its rows into one PhotoAlbum per bucket. query returns
 * a cursor over PROJECTION sorted newest-first by date added. buildAlbums walks that cursor once,
 * keyed by bucket id, so the first row seen for a bucket, its newest image, supplies the album's
 * name and path, and later rows only raise its count.
 */
package com.vc.android.photoup;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoAlbumQuery {
    public static final String[] PROJECTION = {
            Images.Media._ID,
            Images.Media.MINI_THUMB_MAGIC,
            Images.Media.DATA,
            Images.Media.BUCKET_DISPLAY_NAME,
            Images.Media.BUCKET_ID};
    public static final Uri IMAGE_URI = Images.Media.EXTERNAL_CONTENT_URI;

    public static Cursor query(Context context, Uri uri) {
        return context.getContentResolver().query(uri, PROJECTION, null, null, Images.Media.DATE_ADDED + " desc");
    }

    public static ArrayList<PhotoAlbum> buildAlbums(Cursor cursor) {
        ArrayList<PhotoAlbum> albums;
        HashMap<String, PhotoAlbum> albumMap = new HashMap<>();
        // Column indexes are looked up once before the loop; getColumnIndex gives -1 for a column
        // missing from the cursor.
        final int idColumn = cursor.getColumnIndex(Images.Media.BUCKET_ID);
        final int nameColumn = cursor.getColumnIndex(Images.Media.BUCKET_DISPLAY_NAME);
        final int pathColumn = cursor.getColumnIndex(Images.Media.DATA);
        if (cursor.moveToFirst()) {
            do {
                String id;

                try {
                    id = cursor.getString(idColumn);

                    // Example: rows with bucket ids A, B, A give two albums, A built from the
                    // first row and increased once for the third, and B built once.
                    if (albumMap.containsKey(id)) {
                        PhotoAlbum album = albumMap.get(id);
                        album.increaseCount();
                    } else {
                        albumMap.put(id, new PhotoAlbum(id, cursor.getString(nameColumn), cursor.getString(pathColumn)));
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            } while (cursor.moveToNext());

            // HashMap order is unspecified, so albums come back in no fixed order, not
            // newest-first.
            albums = new ArrayList<>(albumMap.values());
        } else {
            // An empty cursor yields an empty list, never null.
            albums = new ArrayList<>();
        }
        return albums;
    }

}
