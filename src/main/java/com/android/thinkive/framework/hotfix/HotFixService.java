/*
 * Checks for a newer hot-fix patch and stages it for HotFixHelper. The check runs unless the debug
 * flag is set or the "hotfix"/"isOpen" config is "0". It then asks the "hotfix" catalog service
 * for a patch, sending the version kept under HOT_FIX_UPDATE_VERSION. When the reply gives a
 * different version and a file URL, the zip is downloaded and the new version is stored. A
 * background task then extracts classes2.dex into the hot-fix dex directory. This class never
 * loads the dex; that happens on a later HotFixHelper.startHotFix call.
 */
package com.android.thinkive.framework.hotfix;

import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.ThreadManager;
import com.android.thinkive.framework.config.CatalogBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.download.DownloadItemBean;
import com.android.thinkive.framework.download.DownloadListener;
import com.android.thinkive.framework.download.DownloadManager;
import com.android.thinkive.framework.network.CatalogReqService;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.FileUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.PreferencesUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotFixService {

    /**
     * 打开热修复文件下载
     */
    public static void openHotfixService() {
        //Debug版本不热修复
        if (Log.isDebug) {
            // When Log.isDebug is set, the server is never queried and no patch is downloaded.
            return;
        }
        //1.判读是否开启热修复
        CatalogBean catalogBean = ConfigManager.getInstance().getCatalogConfig("hotfix", "isOpen");
        // A missing config entry counts as "0" (off); any other value turns the check on.
        String catalogValue = catalogBean == null ? "0" : catalogBean.getValue();
        if (catalogValue.equals("0")) {
            return;
        }

        //2.开启后，请求服务接口
        final String curHotUpdateVersion = PreferencesUtil.getString(JalvirexInitializer.getInstance().getContext(), "HOT_FIX_UPDATE_VERSION");

        // When no version is stored yet, "0" is sent as the current version.
        CatalogReqService.with("hotfix")
                .addParam("hot_update_version", TextUtils.isEmpty(curHotUpdateVersion) ? "0" : curHotUpdateVersion)
                .request(new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Only the first entry of "results" is used, and parse errors and request
                        // errors are ignored without retry.
                        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
                            return;
                        }
                        try {
                            JSONArray results = jsonObject.optJSONArray("results");
                            if (results == null || results.length() == 0) {
                                return;
                            }
                            JSONObject resultJsonObject = results.optJSONObject(0);
                            String hotUpdateFile = resultJsonObject.optString("hot_update_file");
                            String hotUpdateVersion = resultJsonObject.optString("hot_update_version");
                            //当前版本和服务器上不相同则需要热修复
                            if ((TextUtils.isEmpty(curHotUpdateVersion) || !curHotUpdateVersion.equals(hotUpdateVersion)) && !TextUtils.isEmpty(hotUpdateFile)) {
                                downLoadHotfixDex(hotUpdateFile, hotUpdateVersion);
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onErrorResponse(Exception error) {
                    }
                });
    }


    /**
     * 下载热修复补丁文件
     *
     * @param url            url
     * @param hotUpdateVersion 补丁文件版本号
     */
    private static void downLoadHotfixDex(final String url, final String hotUpdateVersion) {
        // 补丁会被加载执行，必须校验证书
        DownloadManager.getInstance().setIgnoreSsl(false);
        // Resume is turned off, so every patch download starts from byte zero.
        DownloadManager.getInstance().setSupportBreakpoint(false);
        DownloadManager.getInstance().startDownloadTask(url, new DownloadListener() {
            @Override
            public void onDownloadStarted(DownloadItemBean downloadItemBean) {
                // Removes whatever file is already at this URL's save path before new data is
                // written there.
                DownloadManager.getInstance().deleteDownloadFile(url, downloadItemBean.getSavePath());
            }

            @Override
            public void onDownLoadFinished(DownloadItemBean downloadItemBean) {
                //开启线程解压，然后合并dex
                String savePath = downloadItemBean.getSavePath();
                // Extraction runs on the thread pool. The version is stored right after the task
                // is handed off, so the next check reports this version and a reply carrying the
                // same version starts no new download.
                ThreadManager.getInstance().submit(new HotFixUnZipRunnable(savePath));
                //保存补丁文件版本号
                PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), "HOT_FIX_UPDATE_VERSION", hotUpdateVersion);
            }

            @Override
            public void onDownloadCanceled(DownloadItemBean downloadItemBean) {
            }

            @Override
            public void onDownloadPaused(DownloadItemBean downloadItemBean) {

            }

            @Override
            public void onDownloadResumed(DownloadItemBean downloadItemBean) {

            }

            @Override
            public void onDownloadFailed(DownloadItemBean downloadItemBean, String downloadFailedReason) {
            }

            @Override
            public void onProgressUpdate(DownloadItemBean downloadItemBean) {
            }
        }, false);
    }


    /**
     * 解压补丁文件，解压后产生的文件名要求为classes2.dex
     */
    private static class HotFixUnZipRunnable implements Runnable {

        /**
         * Full path of the downloaded zip; its parent directory is also where the archive is
         * unpacked.
         */
        private String hotFixZipPathFile;

        private HotFixUnZipRunnable(String hotFixZipPathFile) {
            this.hotFixZipPathFile = hotFixZipPathFile;
        }

        @Override
        public void run() {
            // A missing zip makes the task do nothing, and any exception while unpacking or
            // copying is ignored.
            File zipFile = new File(hotFixZipPathFile);
            if (zipFile.exists()) {
                try {
                    String save_path = zipFile.getParent();
                    // This is the same path that HotFixHelper.startHotFix loads from.
                    String targetDexNamePath = FileUtil.getTkHotFixDexDir(JalvirexInitializer.getInstance().getContext()) + File.separator + "classes2.dex";
                    //将之前的文件删除
                    FileUtil.deleteFile(new File(targetDexNamePath));
                    // The archive must hold classes2.dex at its root, because the file is looked
                    // for directly inside the zip's own directory.
                    FileUtil.unZip(zipFile, save_path, "");
                    File unZipFile = new File(save_path, "classes2.dex");
                    //合并前，将文件拷贝到本地，然后删除该补丁文件
                    FileUtil.copyFile(unZipFile.getAbsolutePath(), targetDexNamePath);
                    // After the copy, both the extracted dex and the zip are deleted, so only the
                    // copy in the hot-fix dex directory remains.
                    FileUtil.deleteFile(unZipFile);
                    //删除本地压缩文件,节省空间
                    FileUtil.deleteFile(zipFile);

                } catch (Exception e) {
                }
            }
        }
    }
}
