/*
 * Decides, for each URL a hybrid WebView loads, whether a newer server copy of an H5 resource
 * should be loaded instead of the local one, and keeps the local copy in sync in the background.
 * Construction reads the filter settings and configured modules; when online update is on, a
 * dedicated handler thread loads each module's local MD5 map (from the files directory, falling
 * back to assets) and enqueues a fetch of the remote MD5 map. filter() compares the two MD5 values
 * for a resource key and, on a new or changed file, returns the server URL and posts a download.
 * The download is verified against the remote MD5 and written locally, and the module's local map
 * is updated and saved encrypted so later calls see the file as current.
 */
package com.android.jalvirex.framework.hybrid;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.config.ModuleConfigBean;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.Constant;
import com.android.thinkive.framework.util.ConvertUtils;
import com.android.thinkive.framework.util.FileUtil;
import com.android.thinkive.framework.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Used as a lazily created single instance; its maps are read on the caller's thread and written
 * on the handler thread and OkHttp callback threads.
 */
public class WebViewUrlFilter extends Md5Filter{

    /**
     * Configured modules; initByMySettings loads maps for each, and getMyModule finds one by name.
     */
    private List<ModuleConfigBean> modules;

    /**
     * Message codes handled by the handler built in initAsyncHandler.
     */
    private static final int MESSAGE_PARSE_MD5 = 1;
    private static final int MESSAGE_DOWNLOAD_REMOTE_FILE 	= 3;


    /**
     * Outer key is the module name; inner map goes from md5key (the path after "www") to that
     * file's MD5.
     */
    private Map<String,Map<String,String>> mLocalH5UrlMd5Map;			//本地所有H5文件的md5编码列表
    private Map<String,Map<String,String>> mRemoteH5UrlMd5Map;			//远程所有H5文件的md5编码列表
    private String fileDir;   					 						//本地文件夹根路径
    private WebViewFilterSettings mFilterSettings;				 		//过滤器的配置

    /**
     * Built only when isOpenOKHttpProcess is not "false"; every method that uses it re-reads that
     * flag and returns first when it is off.
     */
    private OkHttpClient mClient; 										//拉取远程json文件需要的okhttp客户端
    /**
     * Created only when online update is enabled; filter returns before sendDownloadMessage in the
     * disabled case, so it is not reached then.
     */
    private Handler mAsyncHandler;
    private static final String H5MD5_JSON = "H5MD5.json";
    private static WebViewUrlFilter mFilter;

    public static WebViewUrlFilter getInstance(){
        if (mFilter == null){
            mFilter = new WebViewUrlFilter();
        }
        return mFilter;
    }

    /**
     * Settings must be built before isUseOnLineUpdate is read; the parse message is the first one
     * queued, so map loading runs off the constructing thread.
     */
    private WebViewUrlFilter() {
        initMyFilterVariable();

        if (mFilterSettings.isUseOnLineUpdate){
            initAsyncHandler();
            mAsyncHandler.sendEmptyMessage(MESSAGE_PARSE_MD5);
        }
    }


    @Override
    public String filter(@NonNull String url) {

        // A null result means no substitute URL; a non-null result is the server address to load
        // instead.
        if (!mFilterSettings.isUseOnLineUpdate){
            Log.d(url + "--过滤完成，过滤结果：未配置开启过滤更新逻辑!!!");
            return null;
        }

        final UrlImpress urlImpress = getUrlImpress(url);

        if (urlImpress != null){
            ModuleConfigBean moudle = getMyModule(urlImpress.moduleName);
            // The remote map for a module appears only after its asynchronous fetch succeeds, so
            // calls made before that return null.
            if (moudle == null || mRemoteH5UrlMd5Map.get(urlImpress.moduleName) == null || mRemoteH5UrlMd5Map.get(urlImpress.moduleName).size() <= 0 ){
                Log.d(url + "--过滤完成，过滤结果：" + " xml未配置该模块需要过滤、或者远端md5Map未能正常载入!!!");
                return null;
            }

            String remoteMd5 = mRemoteH5UrlMd5Map.get(urlImpress.moduleName).get(urlImpress.md5key);
            urlImpress.remoteMd5 = remoteMd5;
            // The server address is the module's server prefix followed by the full md5key,
            // including platRoot.
            final String filterUrl = moudle.getServer() + urlImpress.md5key;
            urlImpress.filterUrl = filterUrl;

            // Stays empty when the module has no local map, so any remote MD5 then counts as a new
            // file.
            String localMd5 = "";
            if (mLocalH5UrlMd5Map.get(urlImpress.moduleName) != null && mLocalH5UrlMd5Map.get(urlImpress.moduleName).size() > 0 ){
                localMd5 = mLocalH5UrlMd5Map.get(urlImpress.moduleName).get(urlImpress.md5key);
                urlImpress.localMd5 = localMd5;
                Log.d("localMd5 = " + localMd5 + " remoteMd5 = " + remoteMd5);
            }

            //本地文件中不存在新增文件的情况
            if (TextUtils.isEmpty(localMd5) && !TextUtils.isEmpty(remoteMd5)){
                Log.d(url + "--过滤完成，过滤结果：服务端有新增文件，载入远端地址: " + filterUrl + " 并将执行后续下载动作!!!");
                sendDownloadMessage(urlImpress);
                return filterUrl;
            }

            //远程文件比本地文件新的情况
            if (!TextUtils.isEmpty(localMd5)
                    && !TextUtils.isEmpty(remoteMd5)
                    && !(localMd5.equals(remoteMd5))){
                Log.d(url + "--过滤完成，过滤结果：该文件服务端有更新，载入远端地址: " + filterUrl + " 并将执行后续下载动作!!!");
                sendDownloadMessage(urlImpress);
                return filterUrl;
            }

            // Reached when both MD5 values are equal, or when the remote map has no entry for this
            // key.
            Log.d(url + "--过滤完成，过滤结果：该文件服务端没有更新文件，不执行后续动作!!!");
            return null;
        }


        Log.d(url + "--过滤完成，过滤结果：" + " 该文件类型无需过滤!!!");
        return null;
    }


    private void initMyFilterVariable(){
        // Root under the app files directory; local paths append platRoot, module name and file
        // path to it.
        fileDir = JalvirexInitializer.getInstance().getContext().getFilesDir().getPath() + File.separator + "www";
        mFilterSettings = new WebViewFilterSettings();
        // buildSettings fills the instance it is passed, so the returned value is not needed here.
        mFilterSettings.buildSettings(mFilterSettings);
        // Synchronized wrappers because filter reads these maps while background threads put into
        // them.
        mLocalH5UrlMd5Map = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
        mRemoteH5UrlMd5Map = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
        modules = ConfigManager.getInstance().getWebViewFilterModuleConfig();

        String isOpenOKHttpProcess = ConfigManager.getInstance().getSystemConfigValue("isOpenOKHttpProcess", "true");
        // Any value other than exactly "false", including the default, turns OkHttp use on.
        boolean isOpenOKHttp = !"false".equals(isOpenOKHttpProcess);
        if (isOpenOKHttp){
            mClient = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
    }


    private void initAsyncHandler(){
        // One background thread, so parse and download messages run strictly in the order sent.
        HandlerThread mHandlerThread = new HandlerThread("WebViewUrlFilter");
        mHandlerThread.start();
        mAsyncHandler = new Handler(mHandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case MESSAGE_PARSE_MD5:
                        initByMySettings();
                        break;

                    case MESSAGE_DOWNLOAD_REMOTE_FILE:
                        UrlImpress urlImpress = (UrlImpress) msg.obj;
                        // This only enqueues the HTTP call; the body is handled on an OkHttp
                        // callback thread.
                        downLoadRemoterH5File(urlImpress);
                        break;
                }
            }
        };
    }

    /**
     * Per module, the local map is loaded synchronously and the remote fetch is merely enqueued.
     */
    private void initByMySettings(){
        if (modules != null && modules.size() > 0){
            for (ModuleConfigBean moldule : modules){
                loadLocalMap(moldule);
                loadRemoteMd5Map(moldule);
            }
        }
    }


    /**
     * Linear scan returning the first module whose name matches exactly, or null if none is
     * configured.
     */
    private ModuleConfigBean getMyModule(@NonNull String moduleName){
        for (ModuleConfigBean moudle :modules){
            if (moudle.getModuleName().equals(moduleName)){
                return moudle;
            }
        }
        return null;
    }


    /**
     * 此逻辑单线程执行；
     * */
    private void loadLocalMap(@NonNull ModuleConfigBean moudle){

        // Relative path platRoot + module name + separator + H5MD5.json, shared with
        // combineAndSaveMd5Map so saved maps are read back here.
        String relativePath = mFilterSettings.platRoot + moudle.getModuleName() + File.separator + H5MD5_JSON;
        String mCurrentFileDir = fileDir + relativePath;

        File file = new File(mCurrentFileDir);
        String json = "";
        json = md5FileToString(file);

        if (TextUtils.isEmpty(json)){                  //为空表示，文件不存在。即之前就没有拉取过http数据，或者没插入过本地，此时我们应该取assets里读取记录
	        	InputStream inputStream = null;
	        	try {
	        		// Assets keep files under a "www" folder, while fileDir already ends in "www",
	        		// so the prefix is added only for the asset lookup.
	        		relativePath = "www" + relativePath;
	        		inputStream = JalvirexInitializer.getInstance().getContext().getAssets().open(relativePath);
	        	} catch (IOException e) {
	        		e.printStackTrace();
	        	}
            json = ConvertUtils.inputStream2String(inputStream, "utf-8");
        }

        // The stored JSON is encrypted, so it is parsed with the same encryptKey used when saving.
        Map<String, String> map = parseEncryptJsonToMd5Map(json,mFilterSettings.encryptKey);
        // Wrapped because combineAndSaveMd5Map puts into this inner map from a download callback
        // thread.
        mLocalH5UrlMd5Map.put(moudle.getModuleName(), Collections.synchronizedMap(map));
    }


    private void loadRemoteMd5Map(@NonNull final ModuleConfigBean moduleConfigBean){
        String relativePath = mFilterSettings.platRoot + moduleConfigBean.getModuleName() + File.separator + H5MD5_JSON;
        // Remote URL is the module server followed by the same relative path used for the local
        // file.
        String mCurrentFileDir = moduleConfigBean.getServer() + relativePath;

        pullRemoteMd5json(moduleConfigBean.getModuleName(),mCurrentFileDir);
    }


    private void pullRemoteMd5json(@NonNull final String moduleName, @NonNull String url){
        // When OkHttp is off, no remote map is ever stored and filter returns null for every
        // module.
        String isOpenOKHttpProcess = ConfigManager.getInstance().getSystemConfigValue("isOpenOKHttpProcess", "true");
        boolean isOpenOKHttp = !"false".equals(isOpenOKHttpProcess);
        if (!isOpenOKHttp) return;

        final Request request = new Request.Builder().url(url).build();

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("WebViewUrlFilter.pullRemoteMd5json() failed : " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String tmp = response.body().string();
                Log.d("WebViewUrlFilter.pullRemoteMd5json()查询成功！结果：" + tmp);

                // An empty body leaves any earlier remote map for this module in place.
                if (TextUtils.isEmpty(tmp)){
                    return;
                }

                tmp = tmp.trim();
                Map<String, String> map = parseEncryptJsonToMd5Map(tmp,mFilterSettings.encryptKey);
                // Replaces the module's whole remote map with the newly fetched one.
                mRemoteH5UrlMd5Map.put(moduleName, map);
                response.close();
            }
        });

    }


    private void sendDownloadMessage(UrlImpress urlImpress){
        // Message.obtain takes a message from the shared pool instead of allocating one.
        Message msg = Message.obtain();
        msg.what = MESSAGE_DOWNLOAD_REMOTE_FILE;
        msg.obj = urlImpress;
        mAsyncHandler.sendMessage(msg);
    }


    /**
     * 目前仅支持过滤png.jpg.jpeg.ttf.css.js.html.htm。
     * */
    private UrlImpress getUrlImpress(@NonNull String url){
        // Needs both a supported extension and "www" in the URL; anything else is not filtered.
        if ((url.contains(".html")	|| url.contains(".htm") || url.contains(".js") || url.contains(".css") || url.contains(".ttf")|| url.contains(".png")|| url.contains(".jpg")|| url.contains(".jpeg")) && url.contains("www")){
            // Key starts just after the first "www"; e.g. ".../www/m/mall/index.html?v=2" gives
            // start at the "/" before "m".
            int startPosition = "www".length() + url.indexOf("www");
            int endPosition = url.length();
            // ".html" is tested before ".htm" so the trailing "l" is kept; anything after the
            // extension, such as a query string, is dropped.
            if (url.contains(".html")){
                endPosition = ".html".length() + url.indexOf(".html");
            }else if (url.contains(".htm")){
                endPosition = ".htm".length() + url.indexOf(".htm");
            }else if (url.contains(".js")){
                endPosition = ".js".length() + url.indexOf(".js");
            }else if (url.contains(".css")){
                endPosition = ".css".length() + url.indexOf(".css");
            }else if (url.contains(".ttf")){
                endPosition = ".ttf".length() + url.indexOf(".ttf");
            }else if (url.contains(".png")){
                endPosition = ".png".length() + url.indexOf(".png");
            }else if (url.contains(".jpg")){
                endPosition = ".jpg".length() + url.indexOf(".jpg");
            }else if (url.contains(".jpeg")){
                endPosition = ".jpeg".length() + url.indexOf(".jpeg");
            }

            UrlImpress urlImpress = new UrlImpress();
            // For the example above md5key is "/m/mall/index.html".
            String md5Key = url.substring(startPosition,endPosition);
            urlImpress.md5key = md5Key;
            md5Key = md5Key.replace(mFilterSettings.platRoot, "");
            // With platRoot "/m/", stripping it leaves "mall/index.html", so the module name is
            // "mall".
            urlImpress.moduleName = md5Key.substring(0,md5Key.indexOf("/"));
            // The example gives fileDir + "/m/" + "mall/index.html" as the download target.
            String targetFileDir = fileDir + mFilterSettings.platRoot  + md5Key;
            urlImpress.targetFilePath = targetFileDir;
            Log.d("md5Key = " + md5Key + " moduleName = " + urlImpress.moduleName + " targetFilePath = " + urlImpress.targetFilePath);
            return urlImpress;
        }


        return null;
    }


    private void downLoadRemoterH5File(@NonNull final UrlImpress urlImpress){

        String isOpenOKHttpProcess = ConfigManager.getInstance().getSystemConfigValue("isOpenOKHttpProcess", "true");
        boolean isOpenOKHttp = !"false".equals(isOpenOKHttpProcess);
        if (!isOpenOKHttp) return;

        final Request request = new Request.Builder().url(urlImpress.filterUrl).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("downLoadRemoterH5File() fair :" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(urlImpress.targetFilePath);
                FileOutputStream fos = null;
                try {
                    java.io.InputStream is = response.body().byteStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int temp;
                    // The whole body is buffered so its MD5 can be checked before the existing
                    // file is touched.
                    while ((temp = is.read(buffer)) != -1) {
                        bos.write(buffer, 0, temp);
                    }
                    byte[] content = bos.toByteArray();

                    // On a mismatch, or an empty remote MD5, neither file nor map changes, so the
                    // next filter call redirects again.
                    if (!isMd5Matched(content, urlImpress.remoteMd5)) {
                        Log.w("downLoadRemoterH5File() md5 mismatch: " + urlImpress.filterUrl);
                        return;
                    }

                    if (file.exists()) {
                        FileUtil.deleteFile(file);
                    }
                    boolean fileReady = true;

                    // fileReady turns false only when the parent directories cannot be created.
                    if (!file.getParentFile().exists()) {
                        fileReady = file.getParentFile().mkdirs();
                        file.createNewFile();
                    }

                    if (fileReady) {
                        fos = new FileOutputStream(file);
                        fos.write(content);

                        // Recording the remote MD5 locally makes the next filter call for this key
                        // find equal values and return null.
                        combineAndSaveMd5Map(urlImpress);
                    } else {
                        Log.w("downLoadRemoterH5File() fair fileReady: " + fileReady);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early return after a mismatch, so the
                    // response is always closed.
                    response.close();
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * Hashes the bytes to lowercase hex (16 bytes give 32 characters, byte 0x0a gives "0a") and
     * compares ignoring case and surrounding spaces.
     */
    private static boolean isMd5Matched(byte[] content, String expectedMd5){
        if (TextUtils.isEmpty(expectedMd5)){
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest){
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(expectedMd5.trim());
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }


    /**
     * Synchronized so two finished downloads do not rewrite the same map file at once.
     */
    private synchronized void combineAndSaveMd5Map(@NonNull UrlImpress urlImpress){

        // A module map is missing only when loadLocalMap has not run for it.
        if (mLocalH5UrlMd5Map.get(urlImpress.moduleName) == null ){
            Log.w("combineAndSaveMd5Map() failure !!! this module md5 map is null ！！！");
            return;
        }

        mLocalH5UrlMd5Map.get(urlImpress.moduleName).put(urlImpress.md5key,urlImpress.remoteMd5);

        FileWriter writer = null;
        try {
            // Serializes the module's entire map, not just the changed entry, then AES-encrypts
            // and Base64-encodes it.
            JSONObject jsonObject = new JSONObject(mLocalH5UrlMd5Map.get(urlImpress.moduleName));
            String result = jsonObject.toString().trim();
            result = Base64.encodeToString(AESUtil.encrypt(result.getBytes(), mFilterSettings.encryptKey.getBytes()), Base64.DEFAULT);

            String relativePath = mFilterSettings.platRoot + urlImpress.moduleName + File.separator + H5MD5_JSON;
            String mCurrentFileDir = fileDir + relativePath;

            File file = new File(mCurrentFileDir);
            // The old file is deleted and rewritten at the path loadLocalMap reads, so the update
            // survives a restart.
            if (file.exists()) {
                FileUtil.deleteFile(file);
            }
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            writer = new FileWriter(file);
            writer.write(result);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (writer != null){
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Carries one request's state from filter through the download message to the write and map
     * update.
     */
    private class UrlImpress{
        String filterUrl;  						//拦截的文件地址
        /**
         * Path after "www" including platRoot; used as the map key and appended to the server
         * prefix.
         */
        String md5key;
        String remoteMd5;
        String localMd5;
        String targetFilePath;
        String moduleName;
    }


    /**
     * Filter options read once from the WebView filter config.
     */
    private class WebViewFilterSettings {


        String platRoot;
        String encryptKey;
        boolean isUseOnLineUpdate;


        private WebViewFilterSettings buildSettings(WebViewFilterSettings instance){

            instance.platRoot = ConfigManager.getInstance().getWebViewFilterConfigValue("platRoot");


            String encryptKeyCipher = ConfigManager.getInstance().getWebViewFilterConfigValue("encryptKey");

            try {
                if (!TextUtils.isEmpty(encryptKeyCipher)){
                    // The configured key is stored encrypted and decrypted with Constant.AES_KEY;
                    // if decryption fails, encryptKey stays null.
                    String keyDecrypt = new String(AESUtil.decrypt(Base64.decode(encryptKeyCipher, Base64.DEFAULT), Constant.AES_KEY.getBytes()));
                    instance.encryptKey = keyDecrypt;
                }
            } catch (Exception e) {
            }


            String isUseOnLineUpdateString = ConfigManager.getInstance().getWebViewFilterConfigValue("isUseOnLineUpdate");
            // Only a value that parses as true enables online update; a missing or empty value
            // disables it.
            instance.isUseOnLineUpdate = !TextUtils.isEmpty(isUseOnLineUpdateString) && Boolean.parseBoolean(isUseOnLineUpdateString);
            return instance;
        }

    }

}
