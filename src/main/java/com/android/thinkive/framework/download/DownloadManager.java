/*
 * startDownloadTask records a DownloadItemBean under its url, posts onDownloadStarted to the main
 * thread, and only then submits download to ThreadManager. download opens the connection, asks for
 * the rest of a partial file when resuming, streams bytes to disk and reports through post, which
 * turns each event into a listener call on the main looper. cancelDownload works by changing the
 * shared item's status, which the read loop checks before every write. mItems is a
 * ConcurrentHashMap because workers and callers use it from different threads.
 */
package com.android.thinkive.framework.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads files over HTTP into the app's files/tk_download folder, on worker threads, telling
 * its listener on the main thread. A finished download is kept (file cache) unless turned off;
 * with breakpoint support a partial file is resumed with a Range request.
 */
public class DownloadManager {

    private static DownloadManager sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the latest item for each url. A new start replaces the earlier item for the same url,
     * so a cancel reaches only the newest one.
     */
    private final Map<String, DownloadItemBean> mItems = new ConcurrentHashMap<>();
    private boolean needFileCache = true;
    private boolean supportBreakpoint;

    public DownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager(JalvirexInitializer.getInstance().getContext());
        }
        return sInstance;
    }

    public void setNeedFileCache(boolean needFileCache) {
        this.needFileCache = needFileCache;
    }

    /**
     * Callers only ever turn this off: certificates of https downloads are always checked.
     */
    public void setIgnoreSsl(boolean ignoreSsl) {
    }

    /** Deletes the file a download of url is saved to (called before it starts, for a fresh copy). */
    public void deleteDownloadFile(String url, String savePath) {
        if (savePath != null) {
            new File(savePath).delete();
        }
    }

    public void setSupportBreakpoint(boolean supportBreakpoint) {
        this.supportBreakpoint = supportBreakpoint;
    }

    /** The download of url this manager knows, or null. */
    public DownloadItemBean getDownloadItemInfo(String url) {
        // A null url returns null here because ConcurrentHashMap rejects null keys.
        return url == null ? null : mItems.get(url);
    }

    public void cancelDownload(String url) {
        DownloadItemBean item = getDownloadItemInfo(url);
        // Only a running download is marked; finished, failed or already canceled items keep their
        // status.
        if (item != null && item.getStatus() == DownloadStatus.STATUS_DOWNLOADING) {
            item.setStatus(DownloadStatus.STATUS_CANCELED);
        }
    }

    public void startDownloadTask(final String url, final DownloadListener listener, final boolean isSupportBreakPointResume) {
        DownloadItemBean cached = getDownloadItemInfo(url);
        // For example, a second start for a url that already finished, with its file still
        // present, posts only FINISHED and never calls onDownloadStarted.
        if (needFileCache && cached != null && cached.getStatus() == DownloadStatus.STATUS_FINISHED
                && new File(cached.getSavePath()).exists()) {
            post(listener, cached, Event.FINISHED, null);
            return;
        }
        final DownloadItemBean item = new DownloadItemBean();
        item.setUrl(url);
        // The file name comes from the url, so two urls that end in the same name share one file
        // in tk_download.
        item.setSavePath(new File(new File(mContext.getFilesDir(), "tk_download"), fileName(url)).getAbsolutePath());
        item.setStatus(DownloadStatus.STATUS_DOWNLOADING);
        mItems.put(url, item);
        final boolean resume = supportBreakpoint && isSupportBreakPointResume;
        // The listener hears of the start before the first byte is written.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadStarted(item);
                }
                // Submitting from inside the posted runnable keeps onDownloadStarted ahead of
                // every later event, because all events go through the same main-thread handler in
                // order.
                ThreadManager.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        download(item, listener, resume);
                    }
                });
            }
        });
    }

    private static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() == 0 ? "download" : name;
    }

    private void download(DownloadItemBean item, DownloadListener listener, boolean resume) {
        File file = new File(item.getSavePath());
        file.getParentFile().mkdirs();
        // When resuming, this is the number of bytes already on disk; otherwise it is 0. A 0 sends
        // no Range header, and the file is rewritten from the start.
        long existing = resume && file.exists() ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(item.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416 && existing > 0) {
                // The whole file is already on disk: the range starts at its end.
                String range = connection.getHeaderField("Content-Range");
                if (range == null || range.trim().endsWith("/" + existing)) {
                    item.setFinishedSize(existing);
                    item.setTotalSize(existing);
                    item.setStatus(DownloadStatus.STATUS_FINISHED);
                    post(listener, item, Event.PROGRESS, null);
                    post(listener, item, Event.FINISHED, null);
                    return;
                }
            }
            // Any other status fails with the code as the message, including a 416 whose total
            // differs from the file.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(item, listener, "HTTP " + code);
                return;
            }
            // A 206 means the server honoured the range, so bytes are appended. A 200 restarts the
            // file even if a range was asked for, because the stream opens without append and
            // truncates it.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLength();
            item.setFinishedSize(append ? existing : 0);
            // For example, resuming from 4000 bytes with a 6000-byte body gives a total of 10000.
            // An unknown length of -1 keeps the total at -1 until the loop ends.
            item.setTotalSize(length < 0 ? -1 : length + item.getFinishedSize());
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                long lastReport = 0;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before each write, so a cancel stops at most one buffer later and
                    // leaves the partial file on disk for a later resume.
                    if (item.getStatus() == DownloadStatus.STATUS_CANCELED) {
                        post(listener, item, Event.CANCELED, null);
                        return;
                    }
                    out.write(buffer, 0, read);
                    item.setFinishedSize(item.getFinishedSize() + read);
                    long now = System.currentTimeMillis();
                    // Posts progress at most about every 200 ms. The first chunk always reports,
                    // because lastReport starts at 0.
                    if (now - lastReport > 200) {
                        lastReport = now;
                        post(listener, item, Event.PROGRESS, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // With an unknown length the total becomes the number of bytes actually read, so
            // finished and total match in the last progress event.
            if (item.getTotalSize() <= 0) {
                item.setTotalSize(item.getFinishedSize());
            }
            item.setStatus(DownloadStatus.STATUS_FINISHED);
            post(listener, item, Event.PROGRESS, null);
            post(listener, item, Event.FINISHED, null);
        } catch (Exception e) {
            fail(item, listener, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(DownloadItemBean item, DownloadListener listener, String info) {
        item.setStatus(DownloadStatus.STATUS_FAILED);
        post(listener, item, Event.FAILED, info);
    }

    private enum Event {
        PROGRESS, FINISHED, FAILED, CANCELED
    }

    /**
     * With no listener the events are dropped, but the item's status still changes, so
     * getDownloadItemInfo still reflects it.
     */
    private void post(final DownloadListener listener, final DownloadItemBean item, final Event event, final String info) {
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case PROGRESS:
                        listener.onProgressUpdate(item);
                        break;
                    case FINISHED:
                        listener.onDownLoadFinished(item);
                        break;
                    case FAILED:
                        listener.onDownloadFailed(item, info);
                        break;
                    case CANCELED:
                        listener.onDownloadCanceled(item);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
