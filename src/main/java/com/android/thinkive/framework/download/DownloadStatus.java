/*
 * Int codes stored in DownloadItemBean's status. An item starts at STATUS_WAITING, and
 * DownloadManager moves it to the other four.
 */
package com.android.thinkive.framework.download;

/**
 * States of a download.
 */
public class DownloadStatus {
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_CANCELED = 4;
}
