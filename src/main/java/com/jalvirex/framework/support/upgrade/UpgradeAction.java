/*
 * The two starts differ only in the break-point resume flag; cancelDownload stops the download.
 */
package com.jalvirex.framework.support.upgrade;

/**
 * What the upgrade dialogs can ask of the upgrade: download it, or stop the download.
 */
public interface UpgradeAction {
    void startDownload();

    void startDownload(boolean isSupportBreakPointResume);

    void cancelDownload();
}
