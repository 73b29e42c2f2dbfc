/*
 * Loads the device's image albums off the main thread and hands the list to a caller's callback.
 * start builds a one-shot loader and executes it; doInBackground delegates to loadAlbums, which
 * queries the media store through PhotoAlbumQuery and groups the rows into albums, and
 * onPostExecute delegates to deliverResult on the main thread. The context and the callback are
 * both held weakly, so if the context is gone the load yields null, and if the callback is gone
 * the result is dropped.
 */
package com.vc.android.photoup;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;

public class PhotoAlbumLoader extends AsyncTask<Void, Void, List<PhotoAlbum>> {

    private final WeakReference<Context> contextRef;
    private final WeakReference<AlbumsCallback> callbackRef;

    private PhotoAlbumLoader(Context context, AlbumsCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callbackRef = new WeakReference<>(callback);
    }

    protected List<PhotoAlbum> loadAlbums(Void... params) {
        Context context = contextRef.get();
        if (null != context) {
            Cursor cursor = PhotoAlbumQuery.query(context, PhotoAlbumQuery.IMAGE_URI);
            if (null != cursor) {
                List<PhotoAlbum> albums = PhotoAlbumQuery.buildAlbums(cursor);
                cursor.close();
                return albums;
            }
        }
        // Null rather than an empty list means the context was collected or the query gave no
        // cursor, so onAlbumsLoaded must accept null.
        return null;
    }

    protected void deliverResult(List<PhotoAlbum> albums) {
        super.onPostExecute(albums);
        AlbumsCallback callback = callbackRef.get();
        if (null != callback) {
            callback.onAlbumsLoaded(albums);
        }
    }

    @Override
    protected List<PhotoAlbum> doInBackground(Void... params) {
        return loadAlbums(params);
    }

    @Override
    protected void onPostExecute(List<PhotoAlbum> albums) {
        deliverResult(albums);
    }

    /**
     * Call on the main thread, as AsyncTask.execute requires; each call creates and runs a fresh
     * task.
     */
    public static void start(Context context, PhotoAlbumLoader.AlbumsCallback callback) {
        new PhotoAlbumLoader(context, callback).execute();
    }

    public interface AlbumsCallback {
        void onAlbumsLoaded(List<PhotoAlbum> albums);
    }
}
