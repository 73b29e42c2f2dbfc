package com.vc.android.download;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One download and its progress, stored by DownloadDao and looked up by its "url" column.
 */
@DatabaseTable(tableName = "download_info")
public class DownloadInfo {
    /**
     * The row's id: DownloadDao looks a download up by its url, and a new DownloadInfo for the
     * same url updates that row.
     */
    @DatabaseField(id = true, columnName = "url")
    private String url;
    /**
     * ORMLite creates instances with the no-argument constructor, so any added constructor must
     * keep one.
     */
    @DatabaseField
    private String fileName;
    @DatabaseField
    private String saveDirPath;
    /**
     * With totalSize it gives progress, e.g. 512 of 2048 is 25%; divide only when totalSize is
     * above 0.
     */
    @DatabaseField
    private long completedSize;
    @DatabaseField
    private long totalSize;
    /**
     * One of the DownloadStatus values.
     */
    @DatabaseField
    private int downloadStatus;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
