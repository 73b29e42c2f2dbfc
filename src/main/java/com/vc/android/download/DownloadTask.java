/*
 * Runs one download on a pool thread. It reads the stored record for the url to pick the byte
 * offset to resume from, asks the server for the range from that offset and streams the body into
 * the target file. Progress is saved to the database and reported to the listener, whose callbacks
 * are posted to the main thread. The same info object is shared with DownloadManager, which can
 * set its status to PAUSE to stop the copy loop. The completed, paused and error paths remove the
 * task from DownloadManager, so the url can be started again.
 */
package com.vc.android.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.vc.android.http.HttpClient;
import com.vc.android.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadTask implements Runnable {

    private DownloadDao downloadDao;

    //控制更新数据库的间隔（下载的数据小于UPDATE_SIZE的时候将不更新数据库）
    private int UPDATE_SIZE = 1024 * 40;

    private DownloadTaskListener listener;

    //数据实例
    private DownloadInfo info;

    //异步任务更新UI线程
    private Handler mHandler;

    public DownloadTask(Context context, DownloadInfo info, DownloadTaskListener listener) {
        this.info = info;
        this.listener = listener;
        // Each task makes its own DAO wrapper over the shared database helper.
        downloadDao = new DownloadDao(context);
        // The handler is bound to the main looper, so listener callbacks run on the UI thread
        // whichever thread builds or runs the task.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        try {
            //如果目录不存在就创建
            File file = new File(info.getSaveDirPath());
            // The mkdirs result is ignored; if the directory can't be made, opening the file below
            // throws FileNotFoundException and the error path runs.
            if (!file.exists()) file.mkdirs();
            //获取记录上次下载的状态
            long downloadedSize = 0;
            if (downloadDao.isExist(info.getUrl())) {
                // dbInfo is only read for its status and completedSize; info, the caller's object,
                // is the one saved back later.
                DownloadInfo dbInfo = downloadDao.getEntityById(info.getUrl());
                File localSaveFile = new File(info.getSaveDirPath() + info.getFileName());
                // Only ERROR, START or PAUSE with a file matching completedSize resume from the
                // file's length. A COMPLETED record with a mismatched file, or an ERROR record without a
                // match, restarts from byte 0.
                switch (dbInfo.getDownloadStatus()) {
                    //下载完成
                    case DownloadStatus.DOWNLOAD_STATUS_COMPLETED:
                        if (localSaveFile.exists() && dbInfo.getCompletedSize() == localSaveFile.length()) {
                            Logger.log("已下载完成----DOWNLOAD_STATUS_COMPLETED");
                            // This returns before the file is opened, so no request is made and
                            // the record is left as it is.
                            onCompleted();
                            return;
                        }
                        break;
                    //出错
                    case DownloadStatus.DOWNLOAD_STATUS_ERROR:
                        if (localSaveFile.exists() && dbInfo.getCompletedSize() == localSaveFile.length()) {
                            // Example: the record says 5000 bytes and the file holds 5000, so the
                            // request below asks for bytes=5000-.
                            downloadedSize = localSaveFile.length();
                            info.setCompletedSize(downloadedSize);
                        }
                        break;
                    //准备下载
                    case DownloadStatus.DOWNLOAD_STATUS_START:
                        // A record left in START or DOWNLOADING is from a run that was cut off (a
                        // running task keeps its url registered, so none is running now): START
                        // resumes like PAUSE, DOWNLOADING starts over.
                        Logger.log("准备下载---DOWNLOAD_STATUS_START");
                    //暂停
                    case DownloadStatus.DOWNLOAD_STATUS_PAUSE:
                        if (localSaveFile.exists() && dbInfo.getCompletedSize() == localSaveFile.length()) {
                            downloadedSize = localSaveFile.length();
                            info.setCompletedSize(downloadedSize);
                        } else {
                            // A mismatched file is removed so writing starts on an empty file;
                            // RandomAccessFile does not truncate, so old bytes past the new data
                            // would otherwise stay.
                            localSaveFile.delete();
                        }
                        break;
                    //下载中
                    case DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING:
                        Logger.log("正在下载中---DOWNLOAD_STATUS_DOWNLOADING");
                        localSaveFile.delete();
                        break;
                }
            } else {//不存在记录
                //删除临时文件
                File tempSave = new File(info.getSaveDirPath() + info.getFileName());
                // A file with no record can't be matched to any progress, so it is removed and the
                // download starts at 0.
                if (tempSave.exists()) tempSave.delete();
            }
            // In "rwd" mode each content write reaches storage synchronously. The file is opened
            // before the request, so a bad path fails before any network use.
            RandomAccessFile randomAccessFile = new RandomAccessFile(info.getSaveDirPath() + info.getFileName(), "rwd");
            randomAccessFile.seek(downloadedSize);

            // The record is saved as START before the request, so a run cut off before the
            // DOWNLOADING save leaves START, which the next run resumes.
            info.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_START);
            downloadDao.createOrUpdate(info);
            onStart();


            //发送网络请求
            Request request = new Request.Builder()
                    .url(info.getUrl())
                    .header("RANGE", "bytes=" + downloadedSize + "-")
                    .build();
            // The request asks for bytes from downloadedSize onward, so a 206 body holds only the
            // rest of the file. No answer or a failed one (e.g. 404) throws into the error path
            // below, which removes the task.
            Response response = HttpClient.getInstance().newCall(request).execute();
            if (!response.isSuccessful()) {
                // The response is closed before throwing so its connection is released.
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            // A server that ignores the range sends the whole file (200), so it is written from
            // byte 0.
            if (response.code() != 206) {
                downloadedSize = 0;
                randomAccessFile.seek(0);
            }
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // For a 206 the body length is only the remaining bytes, so 5000 already on disk
                // plus 3000 sent gives a total of 8000; after a 200, downloadedSize is 0 and the
                // total is the body length.
                info.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING);
                Logger.log("responseBody.contentLength()=" + responseBody.contentLength());
                info.setTotalSize(responseBody.contentLength() + downloadedSize);
                downloadDao.createOrUpdate(info);

                InputStream is = responseBody.byteStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] bytes = new byte[2048];
                int len = 0;
                // Counts the bytes written since the last database save and is reset after each
                // save.
                int unsavedSize = 0;
                while ((len = bis.read(bytes)) > 0) {
                    // The status is checked before each write, so a pause set from another thread
                    // drops the chunk just read; the file keeps only what was written, and that
                    // matches completedSize.
                    if (info.getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_PAUSE)
                        break;
                    randomAccessFile.write(bytes, 0, len);
                    downloadedSize += len;
                    unsavedSize += len;
                    info.setCompletedSize(downloadedSize);
                    //控制更新UI的频率
                    if (unsavedSize >= UPDATE_SIZE) {
                        downloadDao.createOrUpdate(info);
                        onDownloading();
                        unsavedSize = 0;
                    }
                }

                //下载完之后
                onDownloading();

                // The onDownloading call just above reports the final progress, since the last
                // stretch under UPDATE_SIZE was not reported inside the loop.
                Logger.log("randomAccessFile.length()=" + randomAccessFile.length());
                bis.close();
                is.close();
                randomAccessFile.close();
                //下载完成，判断是否是暂停完成
                if (info.getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_PAUSE) {
                    onPause();
                } else {
                    // Any end of the loop other than a pause is recorded as COMPLETED, with
                    // completedSize holding what was written.
                    info.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_COMPLETED);
                    onCompleted();
                }
                // The final status and size are stored so the next run's switch can resume or
                // skip.
                downloadDao.createOrUpdate(info);
            }

        } catch (FileNotFoundException e) {
            // Thrown when the file can't be opened for writing. The record is stored as ERROR,
            // which the next run resumes only if the file length matches.
            info.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_ERROR);
            onError(DownloadTaskListener.DOWNLOAD_ERROR_FILE_NOT_FOUND);
            downloadDao.createOrUpdate(info);
        } catch (IOException e) {
            // Also reached for the non-success HTTP answer thrown above and for network failures
            // during execute or read.
            info.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_ERROR);
            onError(DownloadTaskListener.DOWNLOAD_ERROR_IO_ERROR);
            downloadDao.createOrUpdate(info);
        } catch (Exception e) {
            // Any other exception ends the task the same way, with the generic code.
            info.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_ERROR);
            onError(DownloadTaskListener.DOWNLOAD_ERROR_OTHER_ERROR);
            downloadDao.createOrUpdate(info);
        }
    }


    /**
     * Returns the shared object itself; DownloadManager uses it for the url key and to set PAUSE.
     */
    public DownloadInfo getDownloadInfo() {
        return info;
    }

    private void onStart() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(info);
            }
        });
    }

    private void onDownloading() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloading(info);
            }
        });
    }

    /**
     * The listener runs later on the main thread, while removal from the manager happens at once
     * on this thread, so the url may be started again before the listener is told.
     */
    private void onPause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPause(info);
            }
        });
        DownloadManager.getInstance().removeTask(info.getUrl());
    }

    /**
     * Uses the same order as onPause and is also reached from the early return for a file that is
     * already complete.
     */
    private void onCompleted() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(info);
            }
        });
        DownloadManager.getInstance().removeTask(info.getUrl());
    }

    /**
     * errorCode is final so the posted Runnable can capture it; the log line is written on the
     * main thread together with the callback.
     */
    private void onError(final int errorCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(info, errorCode);
                Logger.log("errorCode=" + errorCode);
            }
        });
        DownloadManager.getInstance().removeTask(info.getUrl());
    }

}
