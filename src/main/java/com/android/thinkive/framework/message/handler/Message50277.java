/*
 * Handles a web page's request to take or pick one image, then either uploads it or sends it back
 * as Base64. handlerMessage copies the request options into fields, filling in defaults, and then
 * either opens the image selector at once or first shows a bottom menu. toMultiImageSelect asks
 * for storage and camera permissions and starts the selector activity. Its result goes to
 * uploadImages, which either posts a multipart upload and routes the response through
 * postResult2Main and handleUploadResult, or skips the network. Replies leave through
 * sendMessage50274 (single image) or sendMessage50278 (several images), as either a JS callback
 * result or a script call into the web view. The asynchronous steps read fields set by the latest
 * handlerMessage call, so a new request made before an earlier one finishes overwrites what the
 * earlier one will read.
 */
package com.android.thinkive.framework.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.ICallBack;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.view.MyWebView;
import com.android.thinkive.viewlibrary.dialog.BottomMenuDialog;
import com.android.thinkive.viewlibrary.dialog.MenuItem;
import com.android.thinkive.viewlibrary.imageselector.ResultCallback;
import com.android.thinkive.viewlibrary.imageselector.utils.BitmapUtils2;
import com.android.thinkive.viewlibrary.imageselector.utils.ActivityLauncher;
import com.android.thinkive.viewlibrary.imageselector.utils.PermissionUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.jalvirex.framework.support.grand.IPermissionCallback;
import com.jalvirex.framework.support.grand.TKPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message50277 implements IMessageHandler {

    private MyWebView mWebView;
    /**
     * Reused across selector results: uploadImages clears or replaces it before building each
     * upload, so it only ever holds the latest result's paths.
     */
    private ArrayList<String> paths;//保存图片的路径
    private String statusColor="#ffffffff";
    private String statusStyle="0";
    private String titleColor="#ff333333";
    private String mMode="0";//0:弹出菜单选择拍照或相册  1:本地相册获取  2:相机获取
    private String crop;//0:不裁剪  1:裁剪
    private String compress;//浮点类型的压缩比
    private String height;
    private String width;
    /**
     * An empty server address means no upload is made, and the picked image is returned directly
     * as Base64.
     */
    private String mServerAddr;
    /**
     * Used as the prefix of each multipart file key, with the image index appended.
     */
    private String mFileName;
    /**
     * The raw paramExt text, later parsed again and merged into the single-image reply.
     */
    private String mParamExt;
    /**
     * Once set, this callback keeps being used for replies, because nothing in this class resets
     * it to null.
     */
    private ICallBack mICallback;


    /**
     * Static, so it outlives a single handler instance. It is keyed by server address because
     * uploadImages only receives the address back from the selector result and must look up the
     * extra form fields with it.
     */
    private static final Map<String, Map<String,String>> paramExtCache = new HashMap<String, Map<String, String>>();

    @Override
    public String handlerMessage(final Context context, AppMessage appMessage) {
        final Activity curActivity = JalvirexInitializer.getInstance().getCurActivity();
        final JSONObject msg = appMessage.getContent();
        mWebView = appMessage.getWebView();
        msg.optString("moduleName");

        // 如果是支持js回调形式就直接在该回调对象
        if (!TextUtils.isEmpty(appMessage.getIsJsCallBack()) && "1".equals(appMessage.getIsJsCallBack())) {
            // When present, this callback takes the place of the web view: both send methods check
            // it first.
            mICallback = appMessage.getCallBack();
        }
        statusColor = msg.optString("statusColor");
        if (TextUtils.isEmpty(statusColor)) {
            statusColor = "#ffffffff";
        }
        statusStyle = msg.optString("statusStyle");
        if (TextUtils.isEmpty(statusStyle)) {
            statusStyle = "0";
        }
        titleColor = msg.optString("titleColor");
        if (TextUtils.isEmpty(titleColor)) {
            titleColor = "#ff333333";
        }
        mMode = msg.optString("mode");
        if (TextUtils.isEmpty(mMode)) {
            mMode = "0";
        }
        // Cropping is on unless cutFlag is given and is something other than "1"; the intent later
        // receives "1".equals(crop) as a boolean.
        crop = msg.optString("cutFlag", "1");
        if (TextUtils.isEmpty(crop)) {
            crop = "1";
        }
        // The default "1" later becomes quality 50 through the formula in onGrant.
        compress = msg.optString("compress");
        if (TextUtils.isEmpty(compress)) {
            compress = "1";
        }
        // Height and width stay strings here and are parsed to ints only when the selector is
        // launched.
        height = msg.optString("height");
        if (TextUtils.isEmpty(height)) {
            height = "0";
        }
        width = msg.optString("width");
        if (TextUtils.isEmpty(width)) {
            width = "0";
        }
        mServerAddr = msg.optString("serverAddr");
        mFileName = msg.optString("fileName");
        if (TextUtils.isEmpty(mFileName)) {
            mFileName = "image50273";
        }
        mParamExt = msg.optString("paramExt");
        // jsonToMap returns null when paramExt is absent or not an object, and that null is cached
        // too; uploadImages handles it by starting from an empty map.
        Map<String,String> paramExtMap = jsonToMap(msg.optJSONObject("paramExt"));
        paramExtCache.put(mServerAddr,paramExtMap);
        ArrayList<MenuItem> mMenuParams = new ArrayList<MenuItem>();
        // Mode "2" opens the selector with scene_mode 0 and mode "1" with scene_mode 1, the same
        // values the menu uses for camera and album.
        if ("2".equals(mMode)) {//拍照获取
            toMultiImageSelect(curActivity,msg,0);
            // Returns at once with status 1; the image data arrives later through the callback or
            // web view.
            return MessageManager.getInstance().buildMessageReturn(1, null, null);
        } else if("1".equals(mMode)){//相册中选取
            toMultiImageSelect(curActivity,msg,1);
            return MessageManager.getInstance().buildMessageReturn(1, null, null);
        } else if("0".equals(mMode)){//拍照或相册获取
            //弹出底部菜单
            final MenuItem camera = new MenuItem();
            camera.setTitle("拍照");
            camera.setTag("camera");
            mMenuParams.add(camera);
            final MenuItem selected = new MenuItem();
            selected.setTitle("从相册中选取");
            selected.setTag("selected");
            mMenuParams.add(selected);
            MenuItem cancle = new MenuItem();
            cancle.setTitle("取消");
            cancle.setTag("cancel");
            mMenuParams.add(cancle);
            if (curActivity instanceof FragmentActivity) {
                BottomMenuDialog
                    .newInstance().setItems(mMenuParams)
                    .setOnItemClickListener(new BottomMenuDialog.OnItemClickListener() {
                        @Override
                        public void onClick(View view, MenuItem menuParams) {
                            // Maps the tapped menu item to a scene: "selected" gives 1, "camera"
                            // gives 0, and any other tag gives 2. The cancel tag is then filtered
                            // out, so it never starts the selector.
                            int scene_mode = 0;
                            if ("selected".equals(menuParams.getTag())) scene_mode = 1;
                            else if ("camera".equals(menuParams.getTag())) scene_mode = 0;
                            else scene_mode = 2;
                            if (!"cancel".equals(menuParams.getTag())) {
                                toMultiImageSelect(curActivity,msg,scene_mode);
                            }
                        }
                    })
                    .show(((FragmentActivity) curActivity).getSupportFragmentManager());
            } else {
                // A bottom menu needs a FragmentActivity's fragment manager, so any other activity
                // skips the menu and opens the selector with scene_mode 2.
                toMultiImageSelect(curActivity,msg,2);
            }
            return MessageManager.getInstance().buildMessageReturn(1, null, null);
        }
        // Any mode other than "0", "1" or "2" does nothing and still reports status 1.
        return MessageManager.getInstance().buildMessageReturn(1, null, null);
    }

    private void toMultiImageSelect(final Activity curActivity,
                                    final JSONObject msg,
                                    final int scene_mode) {
        // The permission request and activity start are posted to the framework handler rather
        // than run inline, which also covers the menu click path.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                TKPermission.with(curActivity).callback(new IPermissionCallback(){
                    @Override
                    public void onGrant() {
                        // Height and width fall back to 0 whenever parsing fails, because the
                        // catch below is empty.
                        int widthInt=0;
                        int heightInt=0;
                        int selectCount=1;
                        try {
                            // Derives the selector quality from compress as compress × 100 × 0.5:
                            // "0.8" gives 40 and the default "1" gives 50. If parsing throws,
                            // compress1 keeps its previous value and the height and width parses
                            // are skipped as well.
                            compress1 = (int) (Float.parseFloat(compress)*100*0.5f);
                            // A compress of exactly 0 would give quality 0, so it is raised to 20;
                            // a value like "0.001" also truncates to 0 but is not caught by this
                            // check because the parsed value is not 0.
                            if(compress1 == 0 && Float.parseFloat(compress) == 0)compress1 = 20;
                            heightInt=Integer.parseInt(height);
                            widthInt=Integer.parseInt(width);
                        } catch (Exception e) {
                        }
                        //调起多图选择器
                        Intent intent = new Intent();
                        // The selector is addressed by class name string, so a rename of that
                        // activity would surface only at launch time.
                        intent.setClassName(curActivity, "com.android.thinkive.viewlibrary.imageselector.MultiImageSelectorActivity");
                        intent.putExtra("statusColor", statusColor);
                        intent.putExtra("statusStyle", statusStyle);
                        intent.putExtra("titleColor", titleColor);
                        intent.putExtra("compress", compress1);
                        intent.putExtra("crop", "1".equals(crop));
                        //裁剪区域的宽高
                        intent.putExtra("width", widthInt);
                        intent.putExtra("height", heightInt);
                        intent.putExtra("serverAddr", mServerAddr);
                        intent.putExtra("fileName", mFileName);
                        intent.putExtra("scene_mode", scene_mode);
                        // Always 1, so the selector is opened in its single-selection count mode.
                        intent.putExtra("select_count_mode", selectCount);
                        intent.putStringArrayListExtra("default_result", new ArrayList<String>());
                        // Every result, including cancellation, reaches uploadImages; that method
                        // ignores any result code other than RESULT_OK.
                        ActivityLauncher.start(curActivity, intent, 666, new ResultCallback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                uploadImages(resultCode,data);
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial or a rationale request, the user only sees a toast and the web
                        // page gets no reply.
                        Toast.makeText(curActivity,PermissionUtils.buildPermissionMessage(permissions),Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void needShowRationale(List<String> permissions) {
                        Toast.makeText(curActivity,PermissionUtils.buildPermissionMessage(permissions),Toast.LENGTH_SHORT).show();

                    }
                }).permissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}).request();
            }
        });
    }

    /*
     * Json转map
     */
    private Map<String, String> jsonToMap(JSONObject json) {
        // Every value is read with optString, so numbers and nested objects become their string
        // forms. A null input yields null rather than an empty map.
        if (json != null) {
            Iterator<String> keysItr = json.keys();
            Map<String, String> valueMap = new HashMap<String, String>();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                String value = json.optString(key);
                valueMap.put(key, value);
            }
            return valueMap;
        }
        return null;
    }
    private void uploadImages(int resultCode, Intent data) {
        // A cancelled or failed selection produces no reply at all.
        if (resultCode == Activity.RESULT_OK) {
            String url = data.getStringExtra("serverAddr");
            final String fileName = data.getStringExtra("fileName");
            // Without a "multi" extra, the result is treated as multiple images and sent through
            // sendMessage50278.
            final boolean multi = data.getBooleanExtra("multi", true);

            HashMap fileParts = new HashMap();
            Map<String,String> paramExt = paramExtCache.get(url);
            // Copies the cached map so that the per-request form parts never change the cached
            // entry.
            final HashMap<String, String> strParts = paramExt!=null?new HashMap<String,String>(paramExt):new HashMap<String, String>();
            if (paths==null) {
                paths = new ArrayList<>();
            }
            //拿到图片的路径
            if(data.hasExtra("path")){
                String filePath = data.getStringExtra("path");
                if(!TextUtils.isEmpty(filePath)){
                    paths.clear();
                    paths.add(filePath);
                }else if (data.hasExtra("select_result")){
                    paths = data.getStringArrayListExtra("select_result");
                }
            }
            //上一步没有拿到路径时从select_result里获取
            if (paths.size()==0&&data.hasExtra("select_result")){
                paths = data.getStringArrayListExtra("select_result");
            }
            if (paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    // Keys are the file name plus the index; with the default name, two images
                    // become "image502730" and "image502731".
                    fileParts.put(fileName+i,new FileBody(new File(paths.get(i))));
                }
            }
            if (!TextUtils.isEmpty(url)) {
                HttpService.getInstance().multiPartRequest(url, fileParts, strParts, 1000000, 1, new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        // Both outcomes pass the same paths list, so the reply can still send the
                        // local image when the upload fails (null response).
                        postResult2Main(object,paths,multi);
                    }

                    @Override
                    public void onErrorResponse(Exception paramException) {
                        postResult2Main(null,paths,multi);
                    }
                });
            } else {
                // Without a server, a single image is returned with the parsed paramExt. Malformed
                // paramExt JSON makes the JSONException branch send error "-1" with an empty
                // object instead.
                if (!multi) {
                    if(paths.size() > 0){
                        try {
                            JSONObject mParamExtJson = null;
                            if (TextUtils.isEmpty(mParamExt)) {
                                mParamExtJson = new JSONObject();
                            } else {
                                mParamExtJson = new JSONObject(mParamExt);
                            }
                            sendMessage50274("0",paths.get(0),mParamExtJson);
                        } catch (JSONException e) {
                            sendMessage50274("-1",paths.get(0),new JSONObject());
                        }
                    }
                }else {
                    sendMessage50278("0", paths);
                }
            }
        }
    }

    private void postResult2Main(final JSONObject jsonObject,
                                 final ArrayList<String> paths,
                                 final boolean multi
                                 ){
        // Ensures handleUploadResult and the replies it sends run on the main thread, whichever
        // thread the network listener uses.
        if(ActivityLauncher.isMainThread()){
            handleUploadResult(jsonObject,paths,multi);
        }else {
            ActivityLauncher.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    handleUploadResult(jsonObject,paths,multi);
                }
            });
        }
    }

    private void handleUploadResult(JSONObject object,
                                    ArrayList<String> paths,
                                    boolean multi){
        // A null object means the upload failed, and it leads to the "-1" replies in the else
        // branch.
        if (object != null) {
            String picUrl = object.optString("picurl");
            try {
                if (mParamExt != null) {
                    JSONArray array = object.optJSONArray("results");
                    JSONObject paramJson = null;
                    if (array != null) {
                        // An empty "results" array makes get(0) throw a JSONException, which lands
                        // in the catch and produces an error "-1" reply.
                        paramJson = (JSONObject)array.get(0);
                        JSONObject tmpJson = TextUtils.isEmpty(mParamExt) ? new JSONObject() : new JSONObject(mParamExt);
                        if (paramJson != null) {
                            // Copies every paramExt key onto the first result object, so paramExt
                            // values overwrite server values when keys collide.
                            Iterator<String> keysItr = tmpJson.keys();
                            while(keysItr.hasNext()) {
                                String key = keysItr.next();
                                String value = tmpJson.optString(key);
                                paramJson.put(key, value);
                            }
                        } else {
                            paramJson = tmpJson;
                        }

                    } else {
                        paramJson = TextUtils.isEmpty(mParamExt) ? new JSONObject() : new JSONObject(mParamExt);
                    }
                    //在json中添加picurl属性
                    paramJson.put("picurl",picUrl);
                    if (!multi) {
                        sendMessage50274("0", paths.get(0), paramJson);
                    }else {
                        sendMessage50278("0",paths);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (!multi) {
                    sendMessage50274("-1",paths.get(0),null);
                }else {
                    sendMessage50278("-1",paths);
                }
            }
        } else {
            if (!multi) {
                sendMessage50274("-1",paths.get(0),null);
            }else {
                sendMessage50278("-1",paths);
            }
        }
    }

    // 压缩比对应的值
    private int compress1 = 1;

    /**
    * @Description 回传单张图片
    */
    private void sendMessage50274(String errorNo,String filepath,JSONObject mparams){
        try {
            Bitmap original = BitmapFactory.decodeFile(filepath);
            String base64 = BitmapUtils2.toBase64(original, compress1);
            JSONObject payload = new JSONObject();
            payload.put("error_no",errorNo);
            if ("0".equals(errorNo)) {
                payload.put("error_info","调用成功");
            }else {
                payload.put("error_info","调用失败");
            }
            // A null mparams is sent as an empty string, so "paramExt" is either an object or "".
            payload.put("paramExt", mparams==null?"":mparams);
            payload.put("base64Image", base64);
            Log.d("sendMessage50274");
            if (mICallback!=null) {
                JSONArray arr = new JSONArray();
                arr.put(payload);
                // Wraps the payload in a one-element array inside the framework's return envelope
                // with code 0.
                String result = MessageManager.getInstance().buildMessageReturn(0,null, arr);
                mICallback.callback(result);
            }else {
                // The message number becomes the payload's funcNo in sendMessage2H5, so the page
                // can tell which reply it received.
                AppMessage usrCancelMsg = new AppMessage(50274,payload);
                usrCancelMsg.setWebView(mWebView);
                sendMessage2H5(usrCancelMsg);
            }
        } catch (Exception e) {
        }
    }

    /**
     * @Description 回传多张图片
     */
    private void sendMessage50278(String errorNo,ArrayList<String> filepaths){
        // Each path is decoded and encoded at fixed quality 100, ignoring compress1; the images
        // appear in the same order as the paths.
        JSONArray array = new JSONArray();
        if (filepaths!=null) {
            for (int i=0;i<filepaths.size();i++) {
                Bitmap original = BitmapFactory.decodeFile(filepaths.get(i));
                array.put(BitmapUtils2.toBase64(original, 100));
            }
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("error_no",errorNo);
            // Unlike the single-image reply, error_info and paramExt are always empty strings
            // here.
            payload.put("error_info","");
            payload.put("paramExt", "");
            payload.put("base64Image", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mICallback!=null) {
            JSONArray arr = new JSONArray();
            arr.put(payload);
            String result = MessageManager.getInstance().buildMessageReturn(0,null, arr);
            mICallback.callback(result);
        }else {
            AppMessage usrCancelMsg = new AppMessage(50278,payload);
            usrCancelMsg.setWebView(mWebView);
            sendMessage2H5(usrCancelMsg);
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. The finally block closes both streams
     * whether the read succeeds or throws.
     */
    private byte[] getFileBytes(String filepath) throws Exception{
        InputStream is = null;
        ByteArrayOutputStream result = null;
        try {
            is = new FileInputStream(filepath);
            result = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = -1;
            while((len = is.read(buf)) != -1){
                result.write(buf, 0, len);
            }
            return result.toByteArray();
        } finally {
            if(is!=null){
                is.close();
            }
            if(result!=null){
                result.close();
            }
        }
    }

    /**
     * 发送消息，交给 js处理
     *
     * @param appMessage
     */
    private void sendMessage2H5(final AppMessage appMessage) {
        // Posted to the framework handler so the script call runs there, after the current work on
        // that handler has finished.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Without a web view there is nowhere to deliver the message, so it is dropped
                // silently.
                if (appMessage != null && appMessage.getWebView() != null) {
                    JSONObject json = appMessage.getContent();
                    if(json != null){
                        try {
                            json.put("funcNo", appMessage.getMsgId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // evaluateJavascript exists only from KitKat on; older systems run the
                        // same call through a javascript: URL instead.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                            appMessage.getWebView().evaluateJavascript("javascript:callMessage(" + json.toString() + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        }else {
                            appMessage.getWebView().loadUrl("javascript:callMessage(" + json.toString() + ")");
                        }
                    }
                }
            }
        }
        );
    }
}
