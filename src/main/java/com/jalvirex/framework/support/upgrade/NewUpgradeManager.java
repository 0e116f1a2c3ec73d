/*
 * Checks a remote source for a newer version and then either replaces web resources, by unpacking
 * a downloaded zip into the app's files directory, or installs a new APK. The install runs as a
 * prompted, forced or silent flow. A check request feeds mUpgradeInfoListener, which parses the
 * response on the main thread and passes the first result to startUpgradeProcessor. That method
 * picks the type and mode, may show an info dialog, and starts a download whose listener reports
 * progress and installs the file when it finishes. H5 installs run on a worker that waits while
 * isH5UpgradeWaiting is set, then unzips, copies the "www" folder, saves version preferences and
 * broadcasts a refresh. All this state sits in one shared instance, and each new check overwrites
 * its fields.
 */
package com.jalvirex.framework.support.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.ThreadManager;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.download.DownloadItemBean;
import com.android.thinkive.framework.download.DownloadListener;
import com.android.thinkive.framework.download.DownloadManager;
import com.android.thinkive.framework.network.CatalogReqService;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ProtocolType;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.util.AppUtil;
import com.android.thinkive.framework.util.FileUtil;
import com.android.thinkive.framework.util.FormatUtil;
import com.android.thinkive.framework.util.JsonParseUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.NetWorkUtil;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.jalvirex.framework.support.util.TKHeaderUtil;
import com.jalvirex.framework.support.util.TKNetReqParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.lingala.zip4j.exception.ZipException;

import org.json.JSONObject;

public class NewUpgradeManager implements UpgradeAction
{
    /**
     * Created lazily by getInstance. Whichever getInstance overload runs first decides the
     * constructor, so a later getInstance(context) leaves the existing context unchanged.
     */
    private static NewUpgradeManager mInstance;
    /*  程序更新类型  */
    public static enum UpgradeType
    {
        H5, NATIVE
    }
    
    /*  程序更新模式  */
    public static enum UpgradeMode
    {
        /**
         * SILENCE suppresses every dialog, because downloadDialog and installH5Dialog return
         * early. FORCE can be turned back into TIP by the stored md_update_num counter.
         */
        TIP, FORCE, SILENCE
    }
    
    /* 程序下载过程中的状态 */
    public static enum DownLoadState
    {
        STARTED, DOWNLOADING, SUCCEED, FAILED, CANCEL
    }
    
    /* 安装h5文件中的状态 */
    public static enum InstallState
    {
        INSTALLING,SUCCEED, FAILED
    }
    
    /* 程序更新类型 */
    private UpgradeType mUpgradeType;
    
    /* 程序更新模式 */
    private UpgradeMode mUpgradeMode;
    
    /**
     * Each on...Dialog callback returns a boolean, and true makes the default dialog manager show
     * its own dialog as well.
     */
    private OnUserDefineDialog mOnUserDefineDialog;
    /*  默认dialog管理类  */
    private UpgradeDefaultDialogManager mDefaultDialogManager;
    
    /*  下载url  */
    private String mDownloadUrl;
    
    /*  远程下载文件总大小字节数，由下载地址获得  */
    private long mDownloadFileTotalSize;
    
    /* 更新文件 本地路径 */
    private String mFilePath;
    
    /*  获取更新信息bean  */
    private UpgradeInfoBean.VersionInfoBean mVersionInfoBean;
    
    /*h5打开时，是否当成页面刷新*/
    private boolean isH5ShouldRefresh=true;
    /**
     * Sent through currentActivity after a successful H5 install, but only while isH5ShouldRefresh
     * holds.
     */
    public static final String BROADCAST_H5_UPGRADE_COMPLETE_NOTIFY_REFRESH = "com.jalvirex.android.h5.upgrade.complete.notify.refresh";
    /**脚本启动时，如果h5不是最新版本，这时我们把标识位置为true，等待apk中的m.zip升级完成后把变量置为false**/
    private boolean isH5UpgradeWaiting=false;
    /**
     * Takes the initializer's current activity as the context for every dialog and builds the
     * default dialog manager and default dialog callback on it.
     */
    public NewUpgradeManager()
    {
        if (currentActivity == null)
        {
            currentActivity = JalvirexInitializer.getInstance().getCurActivity();
            mDefaultDialogManager = new UpgradeDefaultDialogManager(currentActivity);
            mOnUserDefineDialog = mDefaultDialogManager.getDefaultDialog();
        }
    }
    
    /**
     * 所有弹出dialog的context使用这个currentActivity
     */
    private Context currentActivity;
    
    /**
     * A null context falls back to the initializer's current activity for currentActivity.
     */
    public NewUpgradeManager(Context context)
    {
        if (context != null)
        {
            currentActivity = context;
        }
        else
        {
            currentActivity = JalvirexInitializer.getInstance().getCurActivity();
        }
        mDefaultDialogManager = new UpgradeDefaultDialogManager(context);
        mOnUserDefineDialog = mDefaultDialogManager.getDefaultDialog();
    }
    
    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static NewUpgradeManager getInstance()
    {
        if (mInstance == null)
        {
            synchronized (NewUpgradeManager.class)
            {
                if (mInstance == null)
                {
                    mInstance = new NewUpgradeManager();
                }
            }
        }
        return mInstance;
    }
    
    /**
     * Once an instance exists, the passed context is ignored and the existing instance is
     * returned.
     */
    public static NewUpgradeManager getInstance(Context context)
    {
        if (mInstance == null)
        {
            synchronized (NewUpgradeManager.class)
            {
                if (mInstance == null)
                {
                    mInstance = new NewUpgradeManager(context);
                }
            }
        }
        return mInstance;
    }
    
    /**
     * 显示下载
     * 
     * @param progressInfo
     * @param state
     */
    private void downloadDialog(ProgressInfo progressInfo, DownLoadState state)
    {
        if (mUpgradeMode == UpgradeMode.SILENCE)
        {// 静默升级
            return;
        }
        if (mOnUserDefineDialog != null)
        {
            // The custom dialog is consulted first, and a true return also shows the default
            // download dialog with the same state.
            if (mOnUserDefineDialog.onDownloadDialog(progressInfo, state, mUpgradeMode, mUpgradeType, this))
            {
                mDefaultDialogManager.downloadDialog(progressInfo, state, mUpgradeMode, mUpgradeType, this);
            }
        }
    }
    
    /**
     * 显示安装
     * 
     * @param installState
     */
    private void installH5Dialog(final InstallState installState)
    {
        if (mUpgradeMode == UpgradeMode.SILENCE)
        {
            // 静默升级
            return;
        }
        // Dialogs must be shown on the main thread. H5FileUpgradeThread reaches here from a pool
        // thread, so in that case the call is posted to the initializer's handler.
        if (!isMainThread())
        { // 判断是否为主线程
            JalvirexInitializer.getInstance().getHandler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mOnUserDefineDialog != null)
                    {
                        if(mOnUserDefineDialog.onInstallDialog(installState)){
                        	
                        	 mDefaultDialogManager.installDialog(installState);
                        }
                    }
                }
            });
        }
        else
        {
            if (mOnUserDefineDialog != null)
            {
                if(mOnUserDefineDialog.onInstallDialog(installState)){
                	 mDefaultDialogManager.installDialog(installState);
                }
               
            }
        }
    }
    
    /**
     * 安装升级文件
     * 
     * @param filePath
     */
    private void installUpgradeFile(final String filePath)
    {
        // H5 installation is only queued, so the INSTALLING dialog appears right after the submit,
        // and the worker later reports SUCCEED or FAILED. A getIsH5 value other than 0 or 1 leaves
        // mUpgradeType null, and then neither branch runs.
        if (mUpgradeType == UpgradeType.H5)
        { // h5
            installH5File(filePath);
            if (mOnUserDefineDialog != null)
            {
                installH5Dialog(InstallState.INSTALLING);
            }
        }
        else if (mUpgradeType == UpgradeType.NATIVE)
        { // native
            // Any exception from building or launching the install intent is swallowed here, with
            // no dialog.
            try
            {
                installApkFile(filePath);
            }
            catch (Exception e)
            {
            }
        }
    }
    
    /**
     * 安装H5文件（解压）
     * 
     * @param filePath
     */
    private void installH5File(String filePath)
    {
        ThreadManager.getInstance().submit(new H5FileUpgradeThread(filePath));
    }

    /**
     * 请注意使用时机
     * 
     * @return
     */
    public boolean installApkFile()
    {
        // Relies on mFilePath, which is set only by onDownLoadFinished. Returns false when no
        // download has finished, when the file no longer exists, or when launching the installer
        // throws, and true otherwise.
        if (TextUtils.isEmpty(mFilePath))
        {
            return false;
        }
        if (!TextUtils.isEmpty(mFilePath))
        {
            File apkFile = new File(mFilePath);
            if (!apkFile.exists())
            {
                return false;
            }
            try
            {
                installApkFile(mFilePath);
            }
            catch (Exception e)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 安装apk文件路径
     * 
     * @param filePath
     * @throws Exception
     */
    private void installApkFile(String filePath) throws Exception
    {
        // If currentActivity is null, no activity is started and no exception is raised.
        Intent installIntent = AppUtil.getInstallIntent(filePath);
        if (currentActivity != null)
            currentActivity.startActivity(installIntent);
    }
    
    /**
     * h5升级流程
     * 
     * @param filePath
     */
    private void upgradeProcess(String filePath)
    {
        // Runs on a worker thread from H5FileUpgradeThread. Any dialog it raises is therefore
        // posted to the main thread by installH5Dialog.
        File file = new File(filePath);
        if (file.exists())
        { // 文件是否存在
            try
            {
                // The archive is unpacked into its own parent directory, next to the downloaded
                // file.
                String unZipDirPath = file.getParent();
                String unZipPwd = ConfigManager.getInstance().getSystemConfigValue("unZipPwd");
                // Without a configured "unZipPwd", a plain unzip is tried first, and if it throws,
                // unZip is called with the same config value. A configured password goes straight
                // to unZip.
                if (TextUtils.isEmpty(unZipPwd))
                {
                    try
                    {
                        FileUtil.upZipFile(file, unZipDirPath);
                    }
                    catch (Exception e)
                    {
                        FileUtil.unZip(file, unZipDirPath, unZipPwd);
                    }
                }
                else
                {
                    FileUtil.unZip(file, unZipDirPath, unZipPwd);
                }
                // The archive must contain a top-level "www" folder. It is copied into the app's
                // internal files directory, which is where updated pages are served from.
                File copyResourceFileDirPath = new File(unZipDirPath, "www");
                FileUtil.copyDirectoryToDirectory(copyResourceFileDirPath, JalvirexInitializer.getInstance().getContext().getFilesDir());
                // Versions are saved only after the copy succeeded. An IOException or ZipException
                // earlier skips saving and shows FAILED instead.
                saveVersionInfo(mVersionInfoBean);
                if (mOnUserDefineDialog != null)
                {
                    installH5Dialog(InstallState.SUCCEED); // 安装成功
                }
                // The "h5Refresh" config is re-read on every install. An empty value keeps the
                // previous flag, so once it is false it stays false in this instance until the
                // config says true.
                initH5Refresh();
                if (isH5ShouldRefresh)
                {
                	// 发送刷新h5广播
                	Intent intent = new Intent();
                	intent.setAction(BROADCAST_H5_UPGRADE_COMPLETE_NOTIFY_REFRESH);
                	if (currentActivity != null)
                	{
                		currentActivity.sendBroadcast(intent);
                	}

                }
                // This deletes the extracted "www" folder next to the archive and is reached only
                // when every earlier step succeeded.
                FileUtil.deleteFile(copyResourceFileDirPath);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                if (mOnUserDefineDialog != null)
                {
                    installH5Dialog(InstallState.FAILED); // 安装失败
                }
            }
            catch (ZipException e)
            {
                e.printStackTrace();
                if (mOnUserDefineDialog != null)
                {
                    installH5Dialog(InstallState.FAILED); // 安装失败
                }
            }
        }
        else
        {
            // A download path that no longer exists is reported as a failed install.
            if (mOnUserDefineDialog != null)
            {
                installH5Dialog(InstallState.FAILED); // 安装失败
            }
        }
    }
    
    /**
     * Writes the same version code and name under both the native and the h5 keys, whatever the
     * upgrade type.
     */
    private void saveVersionInfo(UpgradeInfoBean.VersionInfoBean mVersionInfoBean)
    {
        if (mVersionInfoBean == null)
        {
            return;
        }
        int versionCode = mVersionInfoBean.getVersion_code();
        String versionName = mVersionInfoBean.getVersion_name();
        Log.d("save versionCode = " + versionCode +" versionName = "+versionName);
        PreferencesUtil.putInt(JalvirexInitializer.getInstance().getContext(), "native_version_code", versionCode);
        PreferencesUtil.putInt(JalvirexInitializer.getInstance().getContext(), "h5_version_code", versionCode);
        
        PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), "native_version_name", versionName);
        PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), "h5_version_name", versionName);
    }

    private void initH5Refresh()
    {
        // A non-empty value goes through Boolean.parseBoolean, so only "true" in any letter case
        // gives true, and anything else gives false.
        String h5FreshConfig = ConfigManager.getInstance().getSystemConfigValue("h5Refresh");
        if (!TextUtils.isEmpty(h5FreshConfig))
        {
        	isH5ShouldRefresh=Boolean.parseBoolean(h5FreshConfig);
        }
    }


	  /*判断当前线程是否是主线程*/
	private boolean isMainThread()
	{
		// A thread without a looper gets null from myLooper and so counts as not the main thread.
		return Looper.getMainLooper() == Looper.myLooper();
	}

    /**
     * @return the isH5UpgradeWaiting
     */
    public boolean isH5UpgradeWaiting() {
        // Read by H5FileUpgradeThread on every loop, and while it is true H5 installation is held
        // back.
        return isH5UpgradeWaiting;
    }

    /**
     * @param isH5UpgradeWaiting the isH5UpgradeWaiting to set
     */
    public void setH5UpgradeWaiting(boolean isH5UpgradeWaiting) {
        // Setting this to false lets a waiting H5FileUpgradeThread go on to upgradeProcess within
        // about one second.
        this.isH5UpgradeWaiting = isH5UpgradeWaiting;
    }


	/**
	 * Silent mode skips every dialog and downloads at once, with breakpoint resume off for H5 and
	 * on for native. Otherwise the info dialog is shown, and the user's choice comes back through
	 * the UpgradeAction methods passed as this.
	 */
	public void startUpgradeProcessor(UpgradeInfoBean.VersionInfoBean versionInfoBean) {
		this.mVersionInfoBean = versionInfoBean;
		this.mUpgradeType = initUpgradeType(mVersionInfoBean);
		this.mUpgradeMode = initUpgradeMode(mVersionInfoBean);
		// 获取下载url
		mDownloadUrl = initDownloadUrl(mVersionInfoBean);
		if (mUpgradeMode == UpgradeMode.SILENCE) 
		{
			// 静默升级
			if (mUpgradeType == UpgradeType.H5) 
			{
				startDownload(false);
			} 
			else 
			{
				startDownload(true);
			}
			return;
		}
		// Re-shows the default dialog's bottom layout, which startUpgradeProcessorFromH5Info
		// hides.
		mDefaultDialogManager.isHideBottomLayout=false;
		// Stays 0 for TIP mode. In FORCE mode it holds the number of remaining times the user may
		// still postpone.
		int curMdUpdateNum=0;
		if (mUpgradeMode == UpgradeMode.FORCE) 
		{
			// Example: with md_update_num "3", the first check stores total "3" and count 3 and
			// switches to TIP, and the count is then saved as 2. The next checks give 2 and then
			// 1. At count 0 the mode stays FORCE, and saving -1 is ignored.
			curMdUpdateNum=adjustParamAndReturnCurNum(mVersionInfoBean);
		}
		
		if (mOnUserDefineDialog != null) 
		{

			VersionBaseInfo baseInfoBean=new VersionBaseInfo();
			baseInfoBean.setDescription(mVersionInfoBean.getDescription());
			baseInfoBean.setSoft_name(mVersionInfoBean.getSoft_name());
			baseInfoBean.setSoft_no(mVersionInfoBean.getSoft_no());
			baseInfoBean.setVersion_code(mVersionInfoBean.getVersion_code());
			baseInfoBean.setVersion_name(mVersionInfoBean.getVersion_name());
			baseInfoBean.setmd_update_num(curMdUpdateNum);
			baseInfoBean.setDownload_size(mVersionInfoBean.getDownload_size());
			// The same snapshot bean goes to the custom dialog first and to the default dialog
			// only if the custom dialog returns true.
			if (mOnUserDefineDialog.onShowInfoDialog(baseInfoBean,
					mUpgradeMode, mUpgradeType, this)) 
			{
				mDefaultDialogManager.showDefaultInfoDialog(baseInfoBean,mUpgradeMode, mUpgradeType, this);
			}
			//变小，让下次进来就从正确的开始
			setCurrentMdUpdateNum(curMdUpdateNum-1);
		}
	}
	/**
	 * 适配m_update_num，有逻辑，这里单独用一个函数分开
	 * @param baseInfoBean
	 */
	private int adjustParamAndReturnCurNum(UpgradeInfoBean.VersionInfoBean baseInfoBean)
	{
		// A missing md_update_num counts as "0", so FORCE stays forced unless a stored count is
		// still positive.
		String md_update_num="0";
		int currentNum=0;
		//存储一个总数total_md_update_num，一个当前的md次数current_md_update_num
		if(!TextUtils.isEmpty(baseInfoBean.getMd_update_num()))
		{
			md_update_num=baseInfoBean.getMd_update_num();
		}
		// The stored total is compared as a string with the server's value. Any change, even from
		// "3" to "03", restarts the countdown from the new number.
		String previousTotalMdNum=PreferencesUtil.getString(JalvirexInitializer.getInstance().getContext(), "total_md_update_num", "0");
		//发现总的值变了，重新初始化
		if(!previousTotalMdNum.equals(md_update_num))
		{
			PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), "total_md_update_num", md_update_num);
			PreferencesUtil.putInt(JalvirexInitializer.getInstance().getContext(), "current_md_update_num", strToInt(md_update_num));
		}
		currentNum=getCurrentMdUpdateNum();
		
		// A positive remaining count downgrades this forced update to a prompt, letting the user
		// postpone it.
		if(currentNum>0)
		{
			mUpgradeMode=UpgradeMode.TIP;
		}
		return currentNum;
	}
	/**
	 * Called when a check returns no versions, so a later forced update starts its countdown
	 * fresh.
	 */
	private void resetMdUpdateNumDatas()
	{
		PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), "total_md_update_num", "0");
		setCurrentMdUpdateNum(0);
	}
	private void setCurrentMdUpdateNum(int curMdUpdateNum)
	{
		// Negative values are dropped. Decrementing a count of 0 therefore leaves the stored count
		// at 0.
		if(curMdUpdateNum>=0)
		{
			PreferencesUtil.putInt(JalvirexInitializer.getInstance().getContext(), "current_md_update_num", curMdUpdateNum);
		}
		
	}
	private int getCurrentMdUpdateNum()
	{
		
		return PreferencesUtil.getInt(JalvirexInitializer.getInstance().getContext(), "current_md_update_num", 0);
	}
	
	/**
	 * Null or non-numeric input, such as "abc", gives 0 instead of throwing.
	 */
	private int strToInt(String number)
	{
		int returnInt=0;
		try
		{
			returnInt=Integer.parseInt(number);
		}
		catch(Exception e)
		{
			returnInt=0;
		}
		return returnInt;
	}
	
	 /**
     * 通过H5返回信息开始升级业务
     * @param versionInfoBean
     */
    public void startUpgradeProcessorFromH5Info(final UpgradeInfoBean.VersionInfoBean versionInfoBean) {
        // Posts to the main thread because the download dialogs are shown from here. No info
        // dialog is shown; the download starts at once with the bottom layout hidden.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                mVersionInfoBean = versionInfoBean;
                mUpgradeType = initUpgradeType(mVersionInfoBean);
                mUpgradeMode = initUpgradeMode(mVersionInfoBean);
                // 获取下载url
                mDownloadUrl = initDownloadUrl(mVersionInfoBean);
                mDefaultDialogManager.isHideBottomLayout=true;
                // A URL such as "a.zip?content-length=1024" is split into "a.zip" and a total size
                // of 1024. onProgressUpdate uses that size when the download reports none.
                if (mDownloadUrl.contains("?content-length=")) {
                    String[] contentUrlArray = mDownloadUrl.split("\\?content-length=");
                    mDownloadUrl = contentUrlArray[0];
                    mDownloadFileTotalSize = Long.parseLong(contentUrlArray[1]);
                }
                if (mUpgradeType == UpgradeType.H5) {
                    startDownload(false);
                } else {
                    // Native downloads go through startDownload(), which enables breakpoint
                    // resume, while H5 downloads always start without it.
                    startDownload();
                }
            }
        });
    }
	
	
	/**
	 * 初始化升级类型
	 * 
	 * @param versionInfoBean
	 * @return
	 */
	private UpgradeType initUpgradeType(UpgradeInfoBean.VersionInfoBean versionInfoBean) {
		// The value 0 selects NATIVE and 1 selects H5. Any other value returns null.
		if (versionInfoBean.getIsH5() == 0) 
		{ // 更新apk
			return UpgradeType.NATIVE;
		}
		else if (versionInfoBean.getIsH5() == 1)
		{ // 更新h5文件
			return UpgradeType.H5;
		}
		return null;
	}
	
	/**
	 * 初始化 更新模式
	 * 
	 * @param versionInfoBean
	 * @return
	 */
	private UpgradeMode initUpgradeMode(UpgradeInfoBean.VersionInfoBean versionInfoBean) 
	{
		// Precedence: update_flag 2 or the "silenceUpdate" config forces SILENCE. Then 0 gives
		// TIP, 1 gives FORCE, and any other value falls back to TIP.
		if (2 == versionInfoBean.getUpdate_flag()) 
		{
			return UpgradeMode.SILENCE;
		}
		if (initSilenceUpdate()) 
		{
			return UpgradeMode.SILENCE;
		}
		if (versionInfoBean.getUpdate_flag() == 0) 
		{
			return UpgradeMode.TIP;
		} 
		else if (1 == versionInfoBean.getUpdate_flag()) 
		{
			return UpgradeMode.FORCE;
		}
		return UpgradeMode.TIP;
	}
	
	/**
	 * 初始化下载Url
	 * 
	 * @param versionInfoBean
	 * @return
	 */
	private String initDownloadUrl(UpgradeInfoBean.VersionInfoBean versionInfoBean)
	{
		return versionInfoBean.getDownload_url();
	}
	
	/**
	 * Builds a fixed prompted H5 update and runs it through the normal flow. A null argument
	 * restores the default dialog callback.
	 */
	public void testUpgrade(OnUserDefineDialog onUserDefineDialog) {
		if (onUserDefineDialog == null) {
			mOnUserDefineDialog = mDefaultDialogManager.getDefaultDialog();
		} else {
			mOnUserDefineDialog = onUserDefineDialog;
		}
		UpgradeInfoBean.VersionInfoBean testInfoBean=new UpgradeInfoBean.VersionInfoBean();
		testInfoBean.setUpdate_flag(0);
		testInfoBean.setDownload_url("http://203.0.113.10:8002/soft/com.jalvirex.android.invest_ha/h5file/881-1.zip");
		testInfoBean.setDescription("版本更新测试！");
		testInfoBean.setIsH5(1);
		testInfoBean.setmd_update_num("0");
		testInfoBean.setDownload_size("15429841");
		startUpgradeProcessor(testInfoBean);
	}
	
	/**
	 * Only swaps the dialog callback used by later flows. Null restores the default one.
	 */
	public void creatUserDialog(OnUserDefineDialog onUserDefineDialog) {
		if (onUserDefineDialog == null) {
			mOnUserDefineDialog = mDefaultDialogManager.getDefaultDialog();
		} else {
			mOnUserDefineDialog = onUserDefineDialog;
		}
	}
	
	/**
	 * 检查是否有更新
	 */
	public void checkUpgradeInfo() 
	{
		// Uses the "SOCKET_ZHYW_URL" entry as the server name.
		checkUpgradeInfo("SOCKET_ZHYW_URL", null);
	}
	public void checkUpgradeInfo(OnUserDefineDialog onUserDefineDialog) 
	{
		checkUpgradeInfo("SOCKET_ZHYW_URL", onUserDefineDialog);
	}
	public void checkUpgradeInfo(String urlName) {
		checkUpgradeInfo(urlName, null);
	}
	
	public void checkUpgradeInfo(String urlName,
			OnUserDefineDialog onUserDefineDialog) {
		if (TextUtils.isEmpty(urlName)) {
			Log.d("socket server urlName empty!!!,stop check upgrade info!!!");
			return;
		}
		// 如果urlName 为了添加参数/功能号自定义传入进来的，需要去掉后面的参数信息
		if (urlName.contains("?")) {
			urlName = urlName.substring(urlName.startsWith("socket://") ? "socket://"
					.length() : 0, urlName.indexOf('?'));
		}else{
			urlName = urlName.substring(urlName.startsWith("socket://") ? "socket://"
					.length() : 0);
		}
		// The reply goes to mUpgradeInfoListener, like every other check path.
		SocketRequestBean socketRequestBean = new SocketRequestBean();
		socketRequestBean.setUrlName(urlName);
		socketRequestBean.setProtocolType(ProtocolType.SOCKET);
		socketRequestBean.setHeader(TKHeaderUtil.getZHYWHeader());
		socketRequestBean.setParam(TKNetReqParams.getInstance().initGrayControlParam("funcNo", "1108001").get());
		checkUpgradeInfo(socketRequestBean, onUserDefineDialog);
	}
	
	public void checkUpgradeInfo(RequestBean requestBean) {
		checkUpgradeInfo(requestBean, null);
	}
	
	public void startUpgradeService() {
		startUpgradeService(null);
	}
	
	public void startUpgradeService(OnUserDefineDialog onUserDefineDialog) {
		// The catalog entry "update"/"isOpen" set to "0" turns the service off. Any other value,
		// including empty, lets the check proceed.
		String value = ConfigManager.getInstance()
				.getCatalogConfig("update", "isOpen").getValue();
		if ("0".equals(value)) {
			return;
		}
		boolean netWorkConnected = NetWorkUtil.isNetworkConnected(JalvirexInitializer
				.getInstance().getContext());
		if (netWorkConnected) {
			if (onUserDefineDialog == null) {
				mOnUserDefineDialog = mDefaultDialogManager.getDefaultDialog();
			} else {
				mOnUserDefineDialog = onUserDefineDialog;
			}
			
			
			// Catalog responses feed the same listener as socket checks, so both end in
			// startUpgradeProcessor.
			CatalogReqService.with("update").request(mUpgradeInfoListener);
		} else {
			Log.d("net work  unavailable!!!,stop check upgrade info!!!");
		}
	}
	
	public void checkUpgradeInfo(RequestBean requestBean,
			OnUserDefineDialog onUserDefineDialog) {
		// Without a network the check is only logged, and the dialog callback is left unchanged.
		boolean netWorkConnected = NetWorkUtil.isNetworkConnected(JalvirexInitializer
				.getInstance().getContext());
		if (netWorkConnected) {
			if (onUserDefineDialog == null) {
				mOnUserDefineDialog = mDefaultDialogManager.getDefaultDialog();
			} else {
				mOnUserDefineDialog = onUserDefineDialog;
			}
			
			
			NetWorkService.getInstance().request(requestBean, mUpgradeInfoListener);
		} else {
			Log.d("net work  unavailable!!!,stop check upgrade info!!!");
		}
	}

	
	@Override
	public void startDownload() {
		startDownload(true);
	}
	
	
	@Override
	public void startDownload(boolean isSupportBreakPointResume) 
	{
		try 
		{
			// Breakpoint support is enabled on the shared DownloadManager every time, while the
			// per-task flag decides whether this download resumes. Any Throwable from starting the
			// task is swallowed.
			DownloadManager.getInstance().setSupportBreakpoint(true);
			DownloadManager.getInstance().startDownloadTask(mDownloadUrl,mDownloadListener, isSupportBreakPointResume);
		}
		catch (Throwable throwable) {
		}
		if (mOnUserDefineDialog != null) 
		{
			downloadDialog(null, DownLoadState.STARTED);
		}
	}

	@Override
	public void cancelDownload() 
	{
		// Downloads are identified by URL, so this cancels the task for the most recent
		// mDownloadUrl. onDownloadCanceled then reports CANCEL.
		DownloadManager.getInstance().cancelDownload(mDownloadUrl);
	}
	
	/**
	 * 检查更新信息回调
	 */
	private ResponseListener<JSONObject> mUpgradeInfoListener = new ResponseListener<JSONObject>() {
		@Override
		public void onResponse(final JSONObject jsonObject) {
			Log.d("upgrade version info = " + jsonObject);
			// Parsing and dialogs run on the main thread through the initializer's handler. Only
			// the first entry of the results list is used.
			JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
						@Override
						public void run() {
							
							UpgradeInfoBean upgradeInfoBean = JsonParseUtil
									.parseJsonToObject(jsonObject,
											UpgradeInfoBean.class);
							if (upgradeInfoBean == null) 
							{
								Log.d("parse upgrage version info json data error !!!");
								return;
							}
							ArrayList<UpgradeInfoBean.VersionInfoBean> versionList = upgradeInfoBean.getResults();
							if (versionList != null&&versionList.size()>0)
							{
								UpgradeInfoBean.VersionInfoBean versionInfoBean=versionList.get(0);
								startUpgradeProcessor(versionInfoBean);
							}
							else
							{
								// An empty result is passed to the dialogs as a null bean, with
								// the mode and type left over from any earlier run.
								if (mOnUserDefineDialog.onShowInfoDialog(null, mUpgradeMode, mUpgradeType, NewUpgradeManager.this)) 
								{
									mDefaultDialogManager.showDefaultInfoDialog(null, mUpgradeMode, mUpgradeType, NewUpgradeManager.this);
								}
								// 一定不是有md_update_num，这里置零重置
								resetMdUpdateNumDatas();
							}
						}
					});
		}

		@Override
		public void onErrorResponse(Exception error) {
			// Check failures reach only the dialog callback, and no default dialog is shown for
			// them.
			if (mOnUserDefineDialog != null) {
				mOnUserDefineDialog.onCheckErrorResponse(error);
			}
		}
	};
	
	/**
	 * 程序下载回调
	 */
	private DownloadListener mDownloadListener = new DownloadListener() {
		
		@Override
		public void onDownloadStarted(DownloadItemBean downloadItemBean) {
		}
		
		@Override
		public void onDownLoadFinished(DownloadItemBean downloadItemBean) {
			String filePath = downloadItemBean.getSavePath();
			// Stored so that the public installApkFile can retry the install later.
			mFilePath = filePath;
			Log.d("upgrade file path = " + filePath);
			// The install starts before the SUCCEED dialog: an H5 install is queued, and a native
			// install launches the installer first.
			installUpgradeFile(filePath);
			if (mOnUserDefineDialog != null) 
			{
				ProgressInfo progressInfo = new ProgressInfo();
				progressInfo.progressValue = 100;
				progressInfo.percent = "100%";
				downloadDialog(progressInfo, DownLoadState.SUCCEED);
			}
		}
		
		@Override
		public void onProgressUpdate(DownloadItemBean downloadItemBean) {
			// When the download reports no total, the size parsed from a "content-length" URL
			// suffix is used if one was found.
			if (downloadItemBean.getTotalSize() <= 0)
			{
				if (mDownloadFileTotalSize > 0)
				{
					downloadItemBean.setTotalSize(mDownloadFileTotalSize);
				}
			}
			// Example: 5000 of 20000 bytes gives 5000 * 100 / 20000 = 25. Multiplying before
			// dividing keeps whole-percent precision in long arithmetic.
			int progressValue = (int) (downloadItemBean.getFinishedSize() * 100 / downloadItemBean.getTotalSize());
			long finishedSize = downloadItemBean.getFinishedSize();
			long totalSize = downloadItemBean.getTotalSize();
			if (mOnUserDefineDialog != null) 
			{
				ProgressInfo progressInfo = new ProgressInfo();
				progressInfo.totalSize = FormatUtil.getAppSize(totalSize);
				progressInfo.finishedSize = FormatUtil.getAppSize(finishedSize);
				progressInfo.progressValue = progressValue;
				progressInfo.percent = FormatUtil.getPercent(finishedSize,totalSize);
				downloadDialog(progressInfo, DownLoadState.DOWNLOADING);
			}
		}
		
		@Override
		public void onDownloadFailed(DownloadItemBean downloadItemBean,
				String failedErrorInfo) 
		{
			if (mOnUserDefineDialog != null) 
			{
				ProgressInfo progressInfo = new ProgressInfo();
				// Only the error text is filled in; the size fields stay unset for the FAILED
				// dialog.
				progressInfo.failedErrorInfo = failedErrorInfo;
				downloadDialog(progressInfo, DownLoadState.FAILED);
			}
		}
		
		@Override
		public void onDownloadPaused(DownloadItemBean downloadItemBean) {
		}
		
		@Override
		public void onDownloadCanceled(DownloadItemBean downloadItemBean) {
			if (mOnUserDefineDialog != null) {
				downloadDialog(null, DownLoadState.CANCEL);
			}
		}

		@Override
		public void onDownloadResumed(DownloadItemBean downloadItemBean) {
		}
	};
	
	/**
	 * Submitted to ThreadManager by installH5File, so unzipping and copying stay off the main
	 * thread.
	 */
	private class H5FileUpgradeThread implements Runnable 
	{
		private String h5FileDownloadPath;
		
		private H5FileUpgradeThread(String h5FileDownloadPath) {
			this.h5FileDownloadPath = h5FileDownloadPath;
		}
		
		@Override
		public void run() {
			
			// Polls once per second until setH5UpgradeWaiting(false). An interrupt is logged and
			// the loop keeps waiting.
			while(isH5UpgradeWaiting)
			{
				try {
					  Thread.sleep(1000);
					  Log.i("H5FileUpgradeThread，正在等待apk中的m.zip解压完成。");
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}//休息1秒
				
			}
			upgradeProcess(h5FileDownloadPath);
		}
	}

	  /**
	     * 从配置文件中读取是否是静默更新
	     * @return
	     */
	    private boolean initSilenceUpdate() {
	        // Only the exact string "true" enables silent updates. Unlike "h5Refresh", "TRUE" does
	        // not.
	        String swallenceUpdate = ConfigManager.getInstance().getSystemConfigValue("silenceUpdate");
	        if(!TextUtils.isEmpty(swallenceUpdate))
	        {
	            return "true".equals(swallenceUpdate)?true:false;
	        }
	        return false;
	    }
}
