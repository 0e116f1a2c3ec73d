/*
 * Supplies the built-in upgrade UI: getDefaultDialog returns a callback object whose info,
 * download and install hooks post their work to the initializer's handler and return false. The
 * posted work builds a new info dialog on each call. The download dialog and the install progress
 * dialog are kept in fields and reused until they are dismissed. Each dialog is owned by the
 * current activity when there is one, otherwise by the stored context, and a non-activity context
 * gets a system alert window type. Download states STARTED, DOWNLOADING, then SUCCEED, CANCEL or
 * FAILED drive one dialog, and install states INSTALLING then SUCCEED or FAILED drive the other.
 */
package com.jalvirex.framework.support.upgrade;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.download.DownloadDialog;
import com.jalvirex.framework.support.upgrade.NewUpgradeManager.DownLoadState;
import com.jalvirex.framework.support.upgrade.NewUpgradeManager.InstallState;
import com.jalvirex.framework.support.upgrade.NewUpgradeManager.UpgradeMode;
import com.jalvirex.framework.support.upgrade.NewUpgradeManager.UpgradeType;

class UpgradeDefaultDialogManager{
	private Context mContext;
	private DownloadDialog mDownloadDialog;
	private ProgressDialog mProgressDialog;
	/**
	 * When true, the download dialog's bottom layout is hidden while a download starts and shown
	 * again on failure.
	 */
	boolean isHideBottomLayout = false;

	UpgradeDefaultDialogManager(Context mContext) {
		super();
		this.mContext = mContext;
	}

	OnUserDefineDialog getDefaultDialog(){
		// Each hook captures its arguments as finals and posts a Runnable, so the dialog work runs
		// on the initializer handler's thread instead of the caller's.
		return new OnUserDefineDialog() {

			@Override
			public boolean onShowInfoDialog(final VersionBaseInfo info,
					final UpgradeMode upgradeMode, final UpgradeType upgradeType,final UpgradeAction action) {
				// With no version info there is nothing to describe, so no dialog is posted.
				if(info == null){
					return false;
				}
				JalvirexInitializer.getInstance().getHandler().post(
						new Runnable() {

							@Override
							public void run() {
								showDefaultInfoDialog(info, upgradeMode,upgradeType, action);
							}
						});
				return false;
			}

			@Override
			public boolean onDownloadDialog(final ProgressInfo progressInfo,
					final DownLoadState downLoadState, final UpgradeMode upgradeMode, final UpgradeType upgradeType,final UpgradeAction action) {
				JalvirexInitializer.getInstance().getHandler().post(
						new Runnable() {
							@Override
							public void run() {
								downloadDialog(progressInfo, downLoadState,
										upgradeMode,upgradeType, action);
							}
						});
				return false;
			}

			@Override
			public boolean onInstallDialog(final InstallState installState) {
				JalvirexInitializer.getInstance().getHandler().post(
						new Runnable() {
							@Override
							public void run() {
								installDialog(installState);
							}
						});
				return false;
			}

			@Override
			public void onCheckErrorResponse(Exception e) {
			}
		};
	}
	
	/**
	 * Builds a fresh dialog on every call and keeps no reference to it.
	 */
	void showDefaultInfoDialog(VersionBaseInfo info, UpgradeMode upgradeMode, UpgradeType upgradeType, UpgradeAction action) {
		UpgradeDialog updateDialog = null;
		// Prefer the current foreground activity as the window owner.
		Activity activity = JalvirexInitializer.getInstance().getCurActivity();
		if(activity != null)
		{
			updateDialog = new UpgradeDialog(activity);
		}
		else
		{
			if(mContext instanceof Activity)
			{
				updateDialog = new UpgradeDialog(mContext);
			}
			else
			{
				// A context that is not an activity has no activity window to attach to, so the
				// window is given the system alert type when it exists.
				updateDialog = new UpgradeDialog(mContext);
				if(updateDialog.getWindow() != null)
				{
					updateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				}
			}
		}
		updateDialog.setUpgradeAction(action);

		// FORCE sets the force flag to true. Every other mode, null included, sets it to false.
		if(upgradeMode == UpgradeMode.FORCE)
		{
			updateDialog.setIsForce(true);
		}
		else
		{
			updateDialog.setIsForce(false);
		}
		
		// Only the H5 type marks the dialog as an H5 download.
		if(upgradeType == UpgradeType.H5)
		{
			updateDialog.setIsDownH5(true);
		}
		else
		{
			updateDialog.setIsDownH5(false);
		}	
		updateDialog.setDescription(info.getDescription());
		updateDialog.show();
	}

	void downloadDialog(ProgressInfo progressInfo, DownLoadState downLoadState,
			UpgradeMode upgradeMode, UpgradeType upgradeType, UpgradeAction action) {
		// Created lazily and reused while shown. A STARTED on a hidden dialog drops it, so the
		// force flag and owner activity come from the current call.
		if (downLoadState == DownLoadState.STARTED && mDownloadDialog != null && !mDownloadDialog.isShowing()) {
			mDownloadDialog = null;
		}
		// The first call after creation or after cancelDownloadDialog builds the dialog. For
		// example, FORCE passes true as the third constructor argument.
		if (mDownloadDialog == null) {
			Activity activity = JalvirexInitializer.getInstance().getCurActivity();
			if(activity!= null)
			{
				mDownloadDialog = new DownloadDialog(activity, "", upgradeMode == UpgradeMode.FORCE?true:false);
			}
			else if(mContext instanceof Activity )
			{
				mDownloadDialog = new DownloadDialog(mContext,"",upgradeMode == UpgradeMode.FORCE?true:false);

			}
			else
			{
				mDownloadDialog = new DownloadDialog(mContext,"",upgradeMode == UpgradeMode.FORCE?true:false);

				if(mDownloadDialog.getWindow() != null)
				{
					mDownloadDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				}
			}
		}

		// STARTED acts only on a hidden dialog, so a repeated STARTED while the dialog is visible
		// changes nothing.
		if (downLoadState == DownLoadState.STARTED) {
				if (mDownloadDialog != null && !mDownloadDialog.isShowing()) {
					if(isHideBottomLayout){
						mDownloadDialog.hideBottomLayout();	
					}
					// Resets the text and the bar before showing, so no figures remain from an
					// earlier download.
					clearDownloadInfo();
					mDownloadDialog.setUpgradeAction(action);
					// The bar runs from 0 to 100, so progressValue is taken as a percentage.
					mDownloadDialog.setProgressBarMax(100);
					mDownloadDialog.setProgressBarVaule(0);
					mDownloadDialog.show();
				}
		}
		else if (downLoadState == DownLoadState.DOWNLOADING) {
			showDownloading(progressInfo);
		}
		else if (downLoadState == DownLoadState.SUCCEED || downLoadState == DownLoadState.CANCEL) {
			// After SUCCEED or CANCEL the dialog is closed and its field is cleared, so the next
			// STARTED builds a new dialog.
			clearDownloadInfo();
			cancelDownloadDialog();				
		}
		else if (downLoadState == DownLoadState.FAILED) {  
			// A failure only relabels a dialog that is already showing, and the right button gets
			// its acknowledge text.
			if(mDownloadDialog != null && mDownloadDialog.isShowing()){	
				if(isHideBottomLayout){
					mDownloadDialog.showBottomLayout();	
				}
				mDownloadDialog.setTitleContent("下载失败");
				mDownloadDialog.setRightButtonContent("我知道了");
			}
		}
	}

	/**
	 * Puts the title, bar, finished-size label and percent back to their zero state. It does
	 * nothing while no dialog exists.
	 */
	private void clearDownloadInfo(){
		if (mDownloadDialog != null) {
			mDownloadDialog.setTitleContent("下载中...");
			mDownloadDialog.setProgressBarVaule(0);
			mDownloadDialog.setDownLoadFinishedSize("已完成: ");
			mDownloadDialog.setDownloadPercent("0%");
		}
	}

	private void showDownloading(ProgressInfo progressInfo)
	{
		// Progress is shown only while the dialog is showing and totalSize is known. For example,
		// finishedSize 3 and totalSize 10 give the label suffix "3/10".
		if (mDownloadDialog != null && mDownloadDialog.isShowing() && progressInfo.totalSize != null) {
			mDownloadDialog.setTitleContent("下载中...");
			mDownloadDialog.setProgressBarVaule(progressInfo.progressValue);
			mDownloadDialog.setDownLoadFinishedSize("已完成: " + progressInfo.finishedSize + "/" + progressInfo.totalSize);
			mDownloadDialog.setDownloadPercent(progressInfo.percent);
		}
	}

	/**
	 * Any exception from dismiss is swallowed, and the field is cleared either way.
	 */
	private void cancelDownloadDialog() {
		try {
			if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
				mDownloadDialog.dismiss();
			}
		} catch (Exception e) {

		}
		mDownloadDialog = null;
	}

	/**
	 * Follows the same owner choice as the download dialog, and the progress dialog is kept until
	 * a dismiss clears it.
	 */
	void installDialog(InstallState installState) {
		if (mProgressDialog == null) {
			Activity activity = JalvirexInitializer.getInstance().getCurActivity();
			if(activity != null)
			{
				mProgressDialog = new ProgressDialog(activity);
			}
			else if(mContext instanceof Activity)
			{
				mProgressDialog = new ProgressDialog(mContext);
			}
			else
			{
				mProgressDialog = new ProgressDialog(mContext);
				if(mProgressDialog.getWindow() != null)
				{
					mProgressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				}
			}
		}
		// INSTALLING shows an indeterminate dialog that the back key cannot cancel. It acts only
		// if the dialog is not already showing.
		if (installState == InstallState.INSTALLING) {
			if(mProgressDialog != null && !mProgressDialog.isShowing())
			{
				mProgressDialog.setMessage("版本升级中,请稍后...");
				mProgressDialog.setIndeterminate(true);// 设置ProgressDialog 是否为明确
				mProgressDialog.setCancelable(false);// 设置ProgressDialog 是否可以按退回按键取消
				mProgressDialog.show();
			}
		} else if (installState == InstallState.SUCCEED || installState == InstallState.FAILED) {
			dismissProgressTipDialog(installState);
		}
	}

	/**
	 * The field is cleared only when a showing dialog is dismissed. A dialog that was never shown
	 * stays in the field for reuse.
	 */
	private void dismissProgressTipDialog(InstallState installState) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		// The toast uses the initializer's context, so it can appear after the owning dialog is
		// gone.
		if (installState == InstallState.SUCCEED) {
			Toast.makeText(JalvirexInitializer.getInstance().getContext(), "版本更新成功！", Toast.LENGTH_SHORT).show();
		}else if(installState == InstallState.FAILED){
			Toast.makeText(JalvirexInitializer.getInstance().getContext(), "版本更新失败！", Toast.LENGTH_SHORT).show();
		}
	}

}
