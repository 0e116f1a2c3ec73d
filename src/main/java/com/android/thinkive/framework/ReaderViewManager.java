/*
 * Opens a local document for viewing, either embedded in a caller's ViewGroup through MyReaderView
 * or through QbSdk's own file reader. Callers set the path and optional params on the shared
 * instance with the chained setters, then call loadTo. loadTo chooses the embedded view only when
 * all four of its conditions hold, and otherwise falls back to QbSdk.openFileReader. destroy
 * closes the reader and drops the instance, so the next getInstance starts with empty state.
 */
package com.android.thinkive.framework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.view.MyReaderView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.HashMap;

public class ReaderViewManager {

    @SuppressLint("StaticFieldLeak")
    private static ReaderViewManager mInstance;
    private Context mContext;
    private String mFilePath;
    private MyReaderView readerView;
    private HashMap<String, String> mParams;

    /**
     * Double-checked locking creates one shared instance; destroy nulls it, so a later call builds
     * a new one.
     */
    public static ReaderViewManager getInstance() {
        if (mInstance == null) {
            synchronized (ReaderViewManager.class) {
                if (mInstance == null) {
                    mInstance = new ReaderViewManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only stores the path; loadTo reads it, so a path must be set before loading.
     */
    public ReaderViewManager fromFilePath(String path) {
        this.mFilePath = path;
        return this;
    }

    public ReaderViewManager fromFile(File file) {
        this.mFilePath = file.getAbsolutePath();
        return this;
    }

    public ReaderViewManager setParams(HashMap<String, String> params) {
        this.mParams = params;
        return this;
    }

    /**
     * Returns silently on a null context without opening anything.
     */
    public void loadTo(Context context, ViewGroup parentView) {
        this.mContext = context;
        if (mContext == null) {
            return;
        }
        // A value of "1" forces the QbSdk reader even when embedding would be possible.
        String tbsWordOpenMode = ConfigManager.getInstance().getSystemConfigValue("tbsWordOpenMode", "0");
        readerView = new MyReaderView(mContext);
        // preOpen is tried with the file extension before the branch, even when the config or a
        // null parentView will lead to the fallback.
        boolean preOpen = readerView.preOpen(getFileType(mFilePath), false);
        if (!"1".equals(tbsWordOpenMode) && parentView != null && JalvirexInitializer.getInstance().isX5CoreInit() && preOpen) {
            Activity activity = null;
            if (mContext instanceof Activity){
                activity = (Activity)mContext;
            }
            readerView.setActivity(activity).fromFile(new File(mFilePath)).loadTo(parentView);
        } else {
            // The preOpened view is dropped because QbSdk shows the file itself.
            readerView = null;
            // The defaults apply only when the caller gave no params, and they stay in mParams for
            // later loads until destroy clears them.
            if (mParams == null){
                mParams = new HashMap<>();
                mParams.put("style", "1");
                mParams.put("local", "true");
            }
            QbSdk.openFileReader(mContext, mFilePath, mParams, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {// 文件阅读器关闭时结束宿主Activity并释放阅读器
                    // Any of these three close events finishes the host Activity, if the context
                    // is one, and then closes the reader.
                    if ("fileReaderClosed".equals(s) || "TbsReaderDialogClosed".equals(s)
                            || "open QB".equals(s)) {
                        if (mContext instanceof Activity){
                            ((Activity)mContext).finish();
                        }
                        QbSdk.closeFileReader(mContext);
                    }
                }
            });
        }
    }

    /**
     * Returns the text after the last dot, for example "/sdcard/a.docx" gives "docx". With no dot,
     * lastIndexOf gives -1, so the whole path is returned. A null or empty path gives "".
     */
    private String getFileType(String filePath) {
        String fileType = "";
        if (TextUtils.isEmpty(filePath)) {
            return fileType;
        } else {
            int dotIndex = filePath.lastIndexOf(".");
            fileType = filePath.substring(dotIndex + 1);
            return fileType;
        }
    }

    /**
     * Clears the stored context, params and path, and nulls the singleton so later calls start
     * fresh.
     */
    public void destroy(){
        if (mContext != null){
            QbSdk.closeFileReader(mContext);
        }
        mContext = null;
        mParams = null;
        mFilePath = null;
        mInstance = null;
    }
}
