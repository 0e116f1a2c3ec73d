/*
 * Opens a document in TkReaderActivity once a local copy exists, and passes the reader's result
 * back to the page. A pdf, or a request with no suffix, reuses a finished download from the shared
 * DownloadManager and otherwise downloads it. Any other suffix is downloaded again each time
 * through a new manager with file caching off. MyDownloadListener shows progress in a
 * DownloadDialog and opens the reader when the file is done. A listener registered with
 * TkCallbackManager first receives the reader's Intent and answers the request as message 50241
 * with its flag.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.activity.TkReaderActivity;
import com.android.thinkive.framework.download.DownloadDialog;
import com.android.thinkive.framework.download.DownloadItemBean;
import com.android.thinkive.framework.download.DownloadListener;
import com.android.thinkive.framework.download.DownloadManager;
import com.android.thinkive.framework.download.DownloadStatus;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.message.MessageService;
import com.android.thinkive.framework.message.TkCallbackManager;
import com.android.thinkive.framework.util.FormatUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Message50240 implements IMessageHandler {

    /**
     * These fields hold the latest request's display options. openReader reads them only when a
     * download ends, so a newer call on the same instance changes what an earlier download opens
     * with.
     */
    private Context mContext;
    private String url;
    private String title;
    private String titleColor;
    private String statusColor;
    private String readTime;
    private String btnMode;
    private String suffix;
    private String okBtnReadText;
    private String okBtnReadBgColor;
    private String mCallbackId;
    private DownloadDialog mDownloadDialog;

    @Override
    public String handlerMessage(Context context, final AppMessage appMessage) {
        mContext = context;
        // The returned id goes to the reader as the callbackId extra, and that id links the
        // reader's result to this listener.
        mCallbackId = TkCallbackManager.getInstance().register(
                new TkCallbackManager.OnCallbackListener<Intent>() {
                    @SuppressWarnings("rawtypes")
                    @Override
                    public void onCallback(Intent data, Map callbackParams) {
                        String flag = data.getStringExtra("flag");
                        sendToH5(flag, appMessage);
                    }
                });
        JSONObject content = appMessage.getContent();
        url = content.optString("url");
        title = content.optString("title");
        titleColor = content.optString("titleColor", "#FFFFFF");
        statusColor = content.optString("statusColor", "#3E6193");
        btnMode = content.optString("btnMode", "0");
        readTime = content.optString("readTime", "0");
        okBtnReadText = content.optString("okBtnReadText");
        // The button colour defaults to statusColor after statusColor has taken its own default.
        okBtnReadBgColor = content.optString("okBtnReadBgColor", statusColor);
        suffix = content.optString("suffix", "");
        // Both branches return -5024001. Only the message text differs, depending on whether
        // suffix names a non-pdf type.
        if (TextUtils.isEmpty(url)) {
        	if(!TextUtils.isEmpty(suffix)&&!"pdf".equals(suffix)){
        		return MessageManager.getInstance().buildMessageReturn(-5024001, "\u6587\u4ef6\u94fe\u63a5\u4e0d\u80fd\u4e3a\u7a7a", null);
			}else {
				return MessageManager.getInstance().buildMessageReturn(-5024001, "pdf\u6587\u4ef6\u94fe\u63a5\u4e0d\u80fd\u4e3a\u7a7a", null);
			}

        }
        // The comparison is case-sensitive.
        if(!TextUtils.isEmpty(suffix)&&!"pdf".equals(suffix)){
        	loadReader1(url, title);
        }else {
			DownloadItemBean downloadInfo = DownloadManager.getInstance().getDownloadItemInfo(url);
			// Only a finished entry is reused; a pending or failed one is downloaded again through
			// loadReader.
			if (downloadInfo != null && downloadInfo.getStatus() == DownloadStatus.STATUS_FINISHED) {
				String savePath = downloadInfo.getSavePath();
				openReader(savePath, title);
			} else {
				loadReader(url, title);
			}
		}
        return MessageManager.getInstance().buildMessageReturn(1, null, null);
    }

    private void loadReader(String url, String title) {
        DownloadManager.getInstance().startDownloadTask(url, new MyDownloadListener(title, url), false);
    }
    /**
     * Uses its own manager with file caching turned off, not the shared instance that the pdf path
     * uses.
     */
    private void loadReader1(String url, String title) {
        DownloadManager manager = new DownloadManager(JalvirexInitializer.getInstance().getContext());
        manager.setNeedFileCache(false);
        manager.startDownloadTask(url, new MyDownloadListener(title, url), false);
    }

    private void openReader(String savePath, String saveTitle) {
        // A readTime that is not a whole number, such as "abc", stays 0.
        int readTimeInterval = 0;
        try {
            readTimeInterval = Integer.valueOf(readTime);
        } catch (Exception ex) {
        }
        Intent intent = new Intent(mContext, TkReaderActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // The pdf MIME type is set for an empty suffix or for pdf in any letter case; other files
        // are sent with no type.
        if (TextUtils.isEmpty(suffix) || "pdf".equalsIgnoreCase(suffix)) {
            intent.setType("application/pdf");// 设置intent的数据类型为pdf
        }
        intent.putExtra("filePath", savePath);
        intent.putExtra("title", saveTitle);
        intent.putExtra("titleColor", titleColor);
        intent.putExtra("statusColor", statusColor);
        intent.putExtra("btnMode", btnMode);
        intent.putExtra("suffix", suffix);
        intent.putExtra("okBtnReadText", okBtnReadText);
        intent.putExtra("okBtnReadBgColor", okBtnReadBgColor);
        // The value sent is one more than the parsed readTime: "5" becomes 6, and the default "0"
        // becomes 1.
        intent.putExtra("readTime", ++readTimeInterval);
        intent.putExtra("callbackId", mCallbackId);
        mContext.startActivity(intent);
    }

    /**
     * 将阅读页返回的结果回调给页面
     */
    private void sendToH5(String flag, AppMessage appMessage) {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The id is changed to 50241 before the callbacks, so the page receives the result under
        // that id, and the removal below then targets handler "50241".
        appMessage.setMsgId(50241);
        MessageManager.getInstance().onNativeCallback(appMessage, dataObj);
        MessageManager.getInstance().onJsAsynCallback(appMessage, dataObj);
        MessageService.getInstance().removeMsgHandler("" + appMessage.getMsgId());
    }

    class MyDownloadListener implements DownloadListener {

        String title;
        String url;

        public MyDownloadListener(String title, String url) {
            super();
            this.url = url;
            this.title = title;
        }

        @Override
        public void onDownloadStarted(DownloadItemBean downloadItemInfo) {
            // The dialog is created once per handler instance and is reused by later downloads.
            if (mDownloadDialog == null) {
                mDownloadDialog = new DownloadDialog(mContext, url);
                mDownloadDialog.setProgressBarMax(100);
                mDownloadDialog.setProgressBarVaule(0);
                mDownloadDialog.show();
            }
        }

        @Override
        public void onProgressUpdate(DownloadItemBean downloadItemInfo) {
            if (downloadItemInfo == null) {
                return;
            }
            // When the total size is unknown, the finished size stands in for it, so 300 bytes
            // finished with no total shows 100%. If both are zero, nothing is updated.
            if (downloadItemInfo.getTotalSize() <= 0) {
                downloadItemInfo.setTotalSize(downloadItemInfo.getFinishedSize());
            }
            if (downloadItemInfo.getTotalSize() <= 0) {
                return;
            }

            int mProgress = 0;
            if (downloadItemInfo.getTotalSize() <= 0) {
                mProgress = 0;
            } else {
                // For example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                mProgress = (int) ((downloadItemInfo.getFinishedSize() * 100) / downloadItemInfo.getTotalSize());
            }
            long downloadSize = downloadItemInfo.getFinishedSize();
            long totalSize = downloadItemInfo.getTotalSize();
            if (mDownloadDialog != null) {
                mDownloadDialog.setTitleContent("\u4e0b\u8f7d\u4e2d...");
                mDownloadDialog.setProgressBarVaule(mProgress);
                mDownloadDialog.setDownLoadFinishedSize("\u5df2\u5b8c\u6210: " + FormatUtil.getAppSize(downloadSize) + "/" + FormatUtil.getAppSize(totalSize));
                mDownloadDialog.setDownloadPercent(FormatUtil.getPercent(downloadSize, totalSize));
            }
        }

        @Override
        public void onDownloadPaused(DownloadItemBean downloadItemInfo) {

        }

        @Override
        public void onDownLoadFinished(DownloadItemBean downloadItemInfo) {
            if (mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
            String savePath = downloadItemInfo.getSavePath();
            // The reader opens with the title this listener was built with, not the current title
            // field.
            openReader(savePath, title);
        }

        @Override
        public void onDownloadFailed(DownloadItemBean downloadItemInfo, String downloadMsg) {
            // The dialog stays open on failure; only its title and right button text change.
            if (mDownloadDialog != null) {
                mDownloadDialog.setTitleContent("\u4e0b\u8f7d\u5931\u8d25");
                mDownloadDialog.setRightButtonContent("\u6211\u77e5\u9053\u4e86");
            }
        }

        @Override
        public void onDownloadResumed(DownloadItemBean downloadItemInfo) {

        }

        @Override
        public void onDownloadCanceled(DownloadItemBean downloadItemInfo) {
            if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
        }
    }

}
