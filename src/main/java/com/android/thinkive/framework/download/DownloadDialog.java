/*
 * Builds a titleless progress dialog from tk_download_dialog and exposes setters that the download
 * code calls to update the bar and texts. The cancel button stops the download and then closes the
 * dialog. It stops the download through the upgrade action when one was set, and otherwise asks
 * the shared DownloadManager to cancel this dialog's url.
 */
package com.android.thinkive.framework.download;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.thinkive.framework.R;
import com.jalvirex.framework.support.upgrade.UpgradeAction;

/**
 * Shows a download's progress: title, bar, finished size and percent; "cancel" stops the
 * download (not offered when forced), the right button closes the dialog.
 */
public class DownloadDialog extends Dialog {

    private final String url;
    /**
     * Null unless setUpgradeAction runs. It decides which path the cancel button takes, so it must
     * be set before the user presses cancel for it to be used.
     */
    private UpgradeAction upgradeAction;
    private final TextView title;
    private final ProgressBar progressBar;
    private final TextView finishedSize;
    private final TextView percent;
    private final View bottomLayout;
    private final TextView rightButton;

    public DownloadDialog(Context context, String url) {
        this(context, url, false);
    }

    public DownloadDialog(Context context, String url, boolean isForce) {
        super(context);
        this.url = url;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tk_download_dialog);
        // Back and touches outside the dialog cannot close it, so it only leaves through its two
        // buttons or through code calling dismiss.
        setCancelable(false);
        title = (TextView) findViewById(R.id.tk_download_title);
        progressBar = (ProgressBar) findViewById(R.id.tk_download_progress);
        finishedSize = (TextView) findViewById(R.id.tk_download_finished_size);
        percent = (TextView) findViewById(R.id.tk_download_percent);
        bottomLayout = findViewById(R.id.tk_download_bottom);
        rightButton = (TextView) findViewById(R.id.tk_download_right);
        View cancel = findViewById(R.id.tk_download_cancel);
        cancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upgradeAction != null) {
                    upgradeAction.cancelDownload();
                } else {
                    // DownloadManager.cancelDownload only marks a download of this url that is
                    // still running. Pressing cancel after it has finished or failed changes
                    // nothing there, but the dialog still closes.
                    DownloadManager.getInstance().cancelDownload(DownloadDialog.this.url);
                }
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setUpgradeAction(UpgradeAction upgradeAction) {
        this.upgradeAction = upgradeAction;
    }

    /**
     * Set the max before any progress value so that later values are measured against it;
     * ProgressBar clamps values outside 0 to max.
     */
    public void setProgressBarMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgressBarVaule(int value) {
        progressBar.setProgress(value);
    }

    public void setTitleContent(String text) {
        title.setText(text);
    }

    public void setRightButtonContent(String text) {
        rightButton.setText(text);
    }

    public void setDownLoadFinishedSize(String text) {
        finishedSize.setText(text);
    }

    public void setDownloadPercent(String text) {
        percent.setText(text);
    }

    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }
}
