/*
 * Integer status codes that DownloadTask and DownloadDao store and compare to decide resuming,
 * pausing and completion.
 */
package com.vc.android.download;

public class DownloadStatus {
    public static final int DOWNLOAD_STATUS_START = 0;
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATUS_PAUSE = 2;
    public static final int DOWNLOAD_STATUS_ERROR = 3;
    public static final int DOWNLOAD_STATUS_COMPLETED = 4;
}
