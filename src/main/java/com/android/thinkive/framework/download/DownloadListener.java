/*
 * DownloadManager calls started, progress, finished, failed and canceled, always with the same
 * item object. The worker thread may have moved the item's sizes and status on by the time a
 * callback runs.
 */
package com.android.thinkive.framework.download;

/**
 * Told (on the main thread) how a download goes.
 */
public interface DownloadListener {
    void onDownloadStarted(DownloadItemBean downloadItemBean);

    void onProgressUpdate(DownloadItemBean downloadItemBean);

    void onDownloadPaused(DownloadItemBean downloadItemBean);

    void onDownloadResumed(DownloadItemBean downloadItemBean);

    void onDownLoadFinished(DownloadItemBean downloadItemBean);

    void onDownloadFailed(DownloadItemBean downloadItemBean, String failedErrorInfo);

    void onDownloadCanceled(DownloadItemBean downloadItemBean);
}
