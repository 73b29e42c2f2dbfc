package com.vc.android.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton that runs at most five downloads at once; mapTask keeps one task per url.
 */
public class DownloadManager {

    private int mPoolSize = 5;

    private static DownloadManager downloadManager;

    //正在下载的任务集合（任务结束时在线程池里删除自己，所以要线程安全）
    private Map<String, DownloadTask> mapTask = new ConcurrentHashMap<>();

    private ExecutorService executorService = Executors.newFixedThreadPool(mPoolSize);

    private DownloadManager(){
    }

    /**
     * The instance is created on the first call.
     */
    public static DownloadManager getInstance(){
        if (downloadManager==null) {
            downloadManager=new DownloadManager();
        }
        return downloadManager;
    }

    /**
     * 将要开始的下载任务
     */
    public void startDownload(DownloadTask downloadTask){

        String url = downloadTask.getDownloadInfo().getUrl();
        // A second start for a url already in the map is ignored until that task removes itself on
        // pause, completion or error.
        if (!mapTask.containsKey(url)) {
            mapTask.put(url,downloadTask);
            executorService.submit(downloadTask);
        }
    }

    /**
     * 暂停某个任务
     */
    public void pauseTask(String url){
        // Only sets a flag that the running task checks between reads. Does nothing if no task is
        // registered for the url (e.g. it has just finished).
        DownloadTask downloadTask = mapTask.get(url);
        if (downloadTask != null)
            downloadTask.getDownloadInfo().setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_PAUSE);
    }

    /**
     * 从集合中删除某个任务
     */
    public void removeTask(String url){
        mapTask.remove(url);
    }

    /**
     * 取消下载（暂停该任务）
     */
    public void cancle(String url){
        // Cancel behaves exactly like pause, so the partial file and its record remain.
        pauseTask(url);
    }

}
