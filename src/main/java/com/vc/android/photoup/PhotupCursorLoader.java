/*
 * A CursorLoader that can ignore content-change notices: when contentChangeEnabled is false,
 * onContentChanged does nothing, so a change in the queried data triggers no reload and the cursor
 * already delivered stays in use.
 */
package com.vc.android.photoup;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

public class PhotupCursorLoader extends CursorLoader {

    private final boolean contentChangeEnabled;

    public PhotupCursorLoader(Context context, Uri uri, String[] projection,
                              String selection, String[] selectionArgs,
                              String sortOrder, boolean contentChangeEnabled) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.contentChangeEnabled = contentChangeEnabled;
    }

    @Override
    public void onContentChanged() {
        if (contentChangeEnabled) {
            super.onContentChanged();
        }
    }

}
