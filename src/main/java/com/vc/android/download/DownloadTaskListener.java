/*
 * Callbacks that a DownloadTask posts to the main thread for each stage of one download, each
 * given the task's shared info object, plus the codes passed to onError.
 */
package com.vc.android.download;

public interface DownloadTaskListener {

    //即将开始下载
    public void onStart(DownloadInfo downloadInfo);

    //下载中
    public void onDownloading(DownloadInfo downloadInfo);

    //暂停下载
    public void onPause(DownloadInfo downloadInfo);

    //下载完成
    public void onCompleted(DownloadInfo downloadInfo);

    //下载出错
    public void onError(DownloadInfo downloadInfo,int errorCode);

    /**
     * 文件未找到
     */
    public static final int DOWNLOAD_ERROR_FILE_NOT_FOUND = -1;

    /**
     * IO异常
     */
    public static final int DOWNLOAD_ERROR_IO_ERROR = -2;
    /**
     * 其他错误(由于前面两种错误已知，这个暂时不知道)
     */
    public static final int DOWNLOAD_ERROR_OTHER_ERROR = -3;
}
