/*
 * Hooks for the stages of an upgrade: version info, download and install, plus a failed check. The
 * info and download hooks get an UpgradeAction, so custom UI can start or cancel the download
 * itself.
 */
package com.jalvirex.framework.support.upgrade;

import com.jalvirex.framework.support.upgrade.NewUpgradeManager.DownLoadState;
import com.jalvirex.framework.support.upgrade.NewUpgradeManager.InstallState;
import com.jalvirex.framework.support.upgrade.NewUpgradeManager.UpgradeMode;
import com.jalvirex.framework.support.upgrade.NewUpgradeManager.UpgradeType;

/**
 * The app's own upgrade UI. Each method returns true to have the default dialog shown as well.
 */
public interface OnUserDefineDialog {
    /** A newer version (info), or null when there is none. */
    boolean onShowInfoDialog(VersionBaseInfo info, UpgradeMode upgradeMode, UpgradeType upgradeType, UpgradeAction action);

    /**
     * Receives the current progress values together with the download state they belong to.
     */
    boolean onDownloadDialog(ProgressInfo progressInfo, DownLoadState downLoadState, UpgradeMode upgradeMode,
                             UpgradeType upgradeType, UpgradeAction action);

    /**
     * Only the install state is passed; there is no action to trigger at this stage.
     */
    boolean onInstallDialog(InstallState installState);

    /** The version check failed. */
    void onCheckErrorResponse(Exception e);
}
