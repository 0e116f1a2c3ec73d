/*
 * Mutable record of one download. DownloadManager creates one for each start, updates it from its
 * worker thread and hands the same object to the listener with every event.
 */
package com.android.thinkive.framework.download;

/**
 * One download: its address, where it is saved, its sizes and state.
 */
public class DownloadItemBean {
    private String url;
    private String savePath;
    /**
     * Is -1 when the server gave no length; DownloadManager then sets it to the finished size once
     * the download completes.
     */
    private long totalSize;
    private long finishedSize;
    private int status = DownloadStatus.STATUS_WAITING;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
