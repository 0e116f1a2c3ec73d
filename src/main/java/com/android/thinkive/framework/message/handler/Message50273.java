/*
 * Lets an H5 page take a photo or pick gallery images, then either uploads them to a given address
 * or returns them to the page as base64. handlerMessage copies the request options into instance
 * fields and stores paramExt in a static map keyed by upload address. It then shows a bottom menu
 * or calls toMultiImageSelect directly, which requests permissions and launches the selector
 * activity. The selector's result reaches uploadImages, which either sends a multipart request
 * (its reply reaches handleUploadResult on the main thread through postResult2Main) or encodes the
 * files locally. Replies go out through sendMessage50274 for one image or sendMessage50278 for
 * several, using the saved JS callback if there is one, otherwise sendMessage2H5. The callbacks
 * read the fields later, so they see the options of the most recent handlerMessage call on this
 * instance.
 */
package com.android.thinkive.framework.message.handler;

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
import com.android.thinkive.viewlibrary.imageselector.utils.ActivityLauncher;
import com.android.thinkive.viewlibrary.imageselector.utils.BitmapUtils2;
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

/**
 * H5拍照和从相册中选取图片
 */
public class Message50273 implements IMessageHandler {

    /**
     * WebView that sendMessage2H5 runs callMessage on when no JS callback was saved.
     */
    private MyWebView mWebView;
    private String mFileName;
    /**
     * Raw paramExt text, parsed again with each reply so every reply gets a fresh JSONObject to
     * merge into.
     */
    private String mParamExt;
    /**
     * Set only when isJsCallBack is "1" and never cleared here; while it is non-null, replies go
     * to it instead of through the WebView.
     */
    private ICallBack mICallback;
    /**
     * Reused across results: a camera result clears it and adds one path, while a gallery result
     * replaces it with the list from the intent.
     */
    private ArrayList<String> paths;//选取的图片的路径
    private String mServerAddr;//上传地址，为空则会将图片base64编码返回
    /**
     * Static, so it is shared by every instance; the value is null when paramExt is not a JSON
     * object, and an empty serverAddr is still stored under the empty-string key.
     */
    private static final Map<String, Map<String, String>> paramExtCache = new HashMap<>();//按上传地址保存的paramExt
    private String statusColor = "#ffffffff";//状态栏颜色
    private String statusStyle = "0";//状态栏样式
    private String titleColor = "#ff333333";//标题栏颜色
    private String mMode = "0";//拍照模式，0：拍照和相册 1：相册 2：拍照
    private String crop;//拍照后是否裁剪 0：不裁剪 1：裁剪
    private String compress;//压缩比0~1
    /**
     * Set in onGrant from compress and also used as the base64 quality in sendMessage50274; if
     * compress fails to parse it keeps its previous value.
     */
    private int compress1 = 1;//传给图片选择器的压缩比
    private String height;//裁剪时高度
    private String width;//裁剪时宽度

    @Override
    public String handlerMessage(Context context, AppMessage message) {
        // The activity comes from the framework initializer, not from the context argument, and it
        // hosts both the menu and the selector.
        final Activity curActivity = JalvirexInitializer.getInstance().getCurActivity();
        final JSONObject msg = message.getContent();
        mWebView = message.getWebView();
        msg.optString("moduleName");//模块名称
        // With any other value the previously saved callback stays in place.
        if (!TextUtils.isEmpty(message.getIsJsCallBack()) && "1".equals(message.getIsJsCallBack())) {
            //说明是js传过来的回调函数，保存回调即可
            mICallback = message.getCallBack();
        }
        // Each option below falls back to its default when the key is missing or its value is
        // empty.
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
        // The optString default only covers a missing key, so the isEmpty check is still needed
        // for "cutFlag":"".
        crop = msg.optString("cutFlag", "1");//拍照后是否裁剪，默认裁剪
        if (TextUtils.isEmpty(crop)) {
            crop = "1";
        }
        compress = msg.optString("compress");//压缩比0~1
        if (TextUtils.isEmpty(compress)) {
            compress = "1";
        }
        height = msg.optString("height");//裁剪时高度
        if (TextUtils.isEmpty(height)) {
            height = "0";
        }
        width = msg.optString("width");//裁剪时宽度
        if (TextUtils.isEmpty(width)) {
            width = "0";
        }
        mServerAddr = msg.optString("serverAddr");//上传地址，为空则会将图片base64编码返回
        mFileName = msg.optString("fileName");//上传时的文件名前缀
        if (TextUtils.isEmpty(mFileName)) {
            mFileName = "image50273";//默认
        }
        mParamExt = msg.optString("paramExt");//请求后要返回的参数
        // jsonToMap gives null when paramExt is absent or not an object; uploadImages then starts
        // from an empty map.
        Map<String, String> stringStringMap = jsonToMap(msg.optJSONObject("paramExt"));//请求参数存入map，隔离不同的业务的请求数据
        // A later request with the same serverAddr replaces this entry, even while an earlier
        // upload is still waiting on the selector.
        paramExtCache.put(mServerAddr, stringStringMap);//一个上传地址对应一组请求参数
        ArrayList<MenuItem> ds = new ArrayList<>();
        // Request mode "2" becomes scene_mode 0 (camera) and "1" becomes scene_mode 1 (gallery);
        // the return value only acknowledges the call, and the image data arrives later.
        if ("2".equals(mMode)) {
            //拍照
            toMultiImageSelect(curActivity, msg, 0);
            return MessageManager.getInstance().buildMessageReturn(1, null, null);
        } else if ("1".equals(mMode)) {
            //仅从相册中选择
            toMultiImageSelect(curActivity, msg, 1);
            return MessageManager.getInstance().buildMessageReturn(1, null, null);
        } else if ("0".equals(mMode)) {
            //弹出底部拍照或从相册中选择的dialog
            MenuItem menuItem1 = new MenuItem();
            menuItem1.setTitle("拍照");
            menuItem1.setTag("camera");
            ds.add(menuItem1);
            MenuItem menuItem2 = new MenuItem();
            menuItem2.setTitle("从相册中选取");
            menuItem2.setTag("selected");
            ds.add(menuItem2);
            MenuItem menuItem3 = new MenuItem();
            menuItem3.setTitle("取消");
            menuItem3.setTag("cancel");
            ds.add(menuItem3);
            // The bottom menu needs a support FragmentManager; other activities go straight to
            // scene_mode 2.
            if (curActivity instanceof FragmentActivity) {
                BottomMenuDialog.newInstance()
                        .setItems(ds)
                        .setOnItemClickListener(new BottomMenuDialog.OnItemClickListener() {
                            @Override
                            public void onClick(View view, MenuItem d) {
                                // Menu tags map to scene modes as selected→1, camera→0, anything
                                // else→2; choosing cancel launches nothing, so the page gets no
                                // reply.
                                int mode;
                                if ("selected".equals(d.getTag())) {
                                    mode = 1;
                                } else if ("camera".equals(d.getTag())) {
                                    mode = 0;
                                } else {
                                    mode = 2;
                                }
                                if (!"cancel".equals(d.getTag())) {
                                    toMultiImageSelect(curActivity, msg, mode);
                                }
                            }
                        })
                        .show(((FragmentActivity) curActivity).getSupportFragmentManager());
            } else {
                //无法弹出底部dialog时直接启动图片选择器
                toMultiImageSelect(curActivity, msg, 2);
            }
            return MessageManager.getInstance().buildMessageReturn(1, null, null);
        }
        // A mode other than 0, 1 or 2 launches nothing but still returns the same acknowledgement.
        return MessageManager.getInstance().buildMessageReturn(1, null, null);
    }

    /**
     * 方法描述：申请权限后启动图片选择器
     */
    private void toMultiImageSelect(final Activity curActivity, final JSONObject msg, final int mode) {
        // Posted to the framework handler so the permission request and the launch run on that
        // handler's thread.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                TKPermission.with(curActivity)
                        .callback(new IPermissionCallback() {
                            @Override
                            public void onGrant() {
                                // Width and height stay 0 when parsing fails; they share one try
                                // with compress, so a bad compress value also leaves them at 0.
                                int newHeight = 0, newWidth = 0;
                                try {
                                    // Quality is half the ratio as a percentage: "0.8" gives 40
                                    // and the default "1" gives 50.
                                    float compressF = Float.parseFloat(compress);
                                    compress1 = (int) (compressF * 100 * 0.5f);
                                    // An exact 0 would give quality 0, so 20 is used; "0.01" also
                                    // truncates to 0 but is not replaced because the parsed value
                                    // is not 0.
                                    if (compress1 == 0 && Float.parseFloat(compress) == 0) {
                                        compress1 = 20;
                                    }
                                    newHeight = Integer.parseInt(height);
                                    newWidth = Integer.parseInt(width);
                                } catch (Exception e) {

                                }
                                //将信息交给图片选择dialog
                                Intent intent = new Intent();
                                // The selector is started by class name, so renaming that activity
                                // breaks this launch without a compile error.
                                intent.setClassName(curActivity, "com.android.thinkive.viewlibrary.imageselector.MultiImageSelectorActivity");
                                intent.putExtra("statusColor", statusColor);
                                intent.putExtra("statusStyle", statusStyle);
                                intent.putExtra("titleColor", titleColor);
                                intent.putExtra("compress", compress1);
                                // Cropping is on only for the exact string "1"; "0" or any other
                                // value turns it off.
                                intent.putExtra("crop", "1".equals(crop));
                                intent.putExtra("width", newWidth);
                                intent.putExtra("height", newHeight);
                                intent.putExtra("serverAddr", mServerAddr);
                                intent.putExtra("fileName", mFileName);
                                intent.putExtra("scene_mode", mode);

                                // Every result from the selector, including cancellation, goes to
                                // uploadImages; requestCode 666 is not checked there.
                                ActivityLauncher.start(curActivity, intent, 666, new ResultCallback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        //获取到图片
                                        uploadImages(resultCode, data);
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> pactName) {
                                // Denial and the rationale case both only show a toast and send
                                // nothing back to H5.
                                Toast.makeText(curActivity, PermissionUtils.buildPermissionMessage(pactName), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void needShowRationale(List<String> pactName) {
                                Toast.makeText(curActivity, PermissionUtils.buildPermissionMessage(pactName), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .permissions(new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.CAMERA"})
                        .request();
            }
        });
    }

    /**
     * 方法描述：将json类型转成map
     *
     * @param jo
     * @return 为空时返回null
     */
    private Map<String, String> jsonToMap(JSONObject jo) {
        // Each value is stored through optString, so numbers and nested objects become their
        // string forms.
        if (jo != null) {
            Iterator<String> keys = jo.keys();
            Map<String, String> map = new HashMap<>();
            while (keys.hasNext()) {//遍历json的key
                String key = keys.next();
                map.put(key, jo.optString(key));
            }
            return map;
        }
        return null;
    }

    /**
     * 方法描述：上传图片
     *
     * @param resultCode
     * @param data
     */
    private void uploadImages(int resultCode, Intent data) {
        // Results that are not RESULT_OK, such as a cancel, end here without any reply to the
        // page.
        if (resultCode == Activity.RESULT_OK) {
            //获取到要上传的图片
            String serverAddr = data.getStringExtra("serverAddr");
            String fileName = data.getStringExtra("fileName");
            final boolean multi = data.getBooleanExtra("multi", false);
            //创建上传图片所需请求参数
            HashMap<String, FileBody> params = new HashMap<>();
            Map<String, String> stringStringMap = paramExtCache.get(serverAddr);
            // Copied so that the request never changes the cached map that later uploads to the
            // same address will use.
            HashMap<String, String> builder = stringStringMap != null ? new HashMap<>(stringStringMap) : new HashMap<>();
            if (paths == null) {
                paths = new ArrayList<>();
            }
            // select_result is read only when a "path" extra is present but empty; with no "path"
            // extra at all, paths keeps its contents from the previous result.
            if (data.hasExtra("path")) {
                //拍照返回的数据
                String cameraPicturePath = data.getStringExtra("path");
                if (!TextUtils.isEmpty(cameraPicturePath)) {
                    paths.clear();
                    paths.add(cameraPicturePath);
                } else if (data.hasExtra("select_result")) {
                    //从相册返回的数据
                    paths = data.getStringArrayListExtra("select_result");
                }
            }

            if (paths != null) {
                //添加文件路径，文件名是fileName+索引
                for (int i = 0; i < paths.size(); i++) {
                    FileBody fileBody = new FileBody(new File(paths.get(i)));
                    params.put(fileName + i, fileBody);
                }
            }
            if (!TextUtils.isEmpty(serverAddr)) {
                // Success and failure both go through postResult2Main, and a failure passes a null
                // response so handleUploadResult reports "-1".
                HttpService.getInstance().multiPartRequest(serverAddr, params, builder, 1000000, 1, new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject jsonObject) {
                        postResult2Main(jsonObject, paths, multi);
                    }

                    @Override
                    public void onErrorResponse(Exception e) {
                        postResult2Main(null, paths, multi);
                    }
                });
            } else {
                // With no address, single mode encodes only the first path and attaches paramExt,
                // while multi mode encodes every path.
                if (!multi) {
                    //如果地址是空，则将返回的图片编码
                    if (paths.size() > 0) {
                        try {
                            // If mParamExt is not valid JSON, the same image is sent again with
                            // "-1" and an empty object.
                            sendMessage50274("0", paths.get(0), TextUtils.isEmpty(mParamExt) ? new JSONObject() : new JSONObject(mParamExt));
                        } catch (JSONException e) {
                            sendMessage50274("-1", paths.get(0), new JSONObject());
                        }
                    }
                } else {
                    sendMessage50278("0", paths);
                }
            }
        }
    }

    private void postResult2Main(final JSONObject jsonObject, final ArrayList<String> paths, final boolean multi) {
        // The listener thread is not fixed, so the result is moved to the main thread before it
        // reaches the WebView or the callback.
        if (ActivityLauncher.isMainThread()) {
            handleUploadResult(jsonObject, paths, multi);
        } else {
            ActivityLauncher.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    handleUploadResult(jsonObject, paths, multi);
                }
            });
        }
    }

    /**
     * 方法描述：处理上传结果并回传给H5
     *
     * @param jsonObject 上传返回的数据，失败时为null
     * @param paths
     * @param multi
     */
    private void handleUploadResult(JSONObject jsonObject, ArrayList<String> paths, boolean multi) {
        //如果上传成功
        if (jsonObject != null) {
            // picurl is taken before the merge and becomes "" when the response lacks it.
            String picUrl = jsonObject.optString("picurl");
            try {
                //把上传图片请求返回的参数放入JSONArray，用于全量返回，使用results格式
                if (mParamExt != null) {
                    // Keys from paramExt are merged into the first element of results, overwriting
                    // keys with the same name; {"id":"a"} with paramExt {"biz":"x"} becomes
                    // {"id":"a","biz":"x"} plus picurl, and it is edited in place inside the
                    // response.
                    JSONArray results = jsonObject.optJSONArray("results");
                    JSONObject result;
                    if (results != null) {
                        //取出第一个数据
                        result = (JSONObject) results.get(0);
                        //将请求参数加入请求结果中
                        JSONObject jsonObject1 = TextUtils.isEmpty(mParamExt) ? new JSONObject() : new JSONObject(mParamExt);
                        if (result != null) {
                            Iterator<String> keys = jsonObject1.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                result.put(key, jsonObject1.optString(key));
                            }
                        } else {
                            result = jsonObject1;
                        }
                    } else {
                        // Without a results array, the reply object is paramExt itself.
                        result = TextUtils.isEmpty(mParamExt) ? new JSONObject() : new JSONObject(mParamExt);
                    }
                    // Added last, so a paramExt key named picurl is replaced by the server's
                    // value.
                    result.put("picurl", picUrl);
                    if (!multi) {
                        sendMessage50274("0", paths.get(0), result);
                    } else {
                        // Multi mode replies only with the encoded images; the merged result
                        // object is not sent.
                        sendMessage50278("0", paths);
                    }
                }
            } catch (JSONException e) {
                // A JSON error while merging is reported as "-1" with the paths from the selector.
                e.printStackTrace();
                if (!multi) {
                    sendMessage50274("-1", paths.get(0), null);
                } else {
                    sendMessage50278("-1", paths);
                }
            }
        } else {
            // Upload failure: single mode reports only the first path, multi mode all of them.
            if (!multi) {
                sendMessage50274("-1", paths.get(0), null);
            } else {
                sendMessage50278("-1", paths);
            }
        }
    }

    /**
     * Reads the whole file into memory in 1 KB chunks and closes both streams in finally, even
     * when a read throws.
     */
    private byte[] getFileBytes(String path) throws Exception {
        InputStream fs = null;
        ByteArrayOutputStream outStream = null;
        try {
            fs = new FileInputStream(path);
            outStream = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int len = -1;
            while ((len = fs.read(data)) != -1) {
                outStream.write(data, 0, len);
            }
            byte[] bytes = outStream.toByteArray();
            return bytes;
        } finally {
            if (fs != null)
                fs.close();
            if (outStream != null)
                outStream.close();
        }
    }

    /**
     * 方法描述：js交互上传拍摄图片返回的数据（单张）
     *
     * @param errorNo
     * @param strings 图片路径
     * @param result  返回给H5的paramExt
     */
    private void sendMessage50274(String errorNo, String strings, JSONObject result) {
        try {
            // The image is decoded from the file and encoded at the quality held in compress1, as
            // set in onGrant.
            Bitmap bitmap = BitmapFactory.decodeFile(strings);
            String base64String = BitmapUtils2.toBase64(bitmap, compress1);
            JSONObject obj = new JSONObject();
            obj.put("error_no", errorNo);
            if ("0".equals(errorNo)) {
                obj.put("error_info", "调用成功");
            } else {
                obj.put("error_info", "调用失败");
            }
            // An empty string takes the place of null so the paramExt key is always present.
            obj.put("paramExt", result == null ? "" : result);
            obj.put("base64Image", base64String);
            Log.d("sendMessage50274");
            // Through the saved callback, the object is wrapped in a one-element JSONArray inside
            // a code-0 return; otherwise it goes to the page as message 50274.
            if (mICallback != null) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(obj);
                String callbackResult = MessageManager.getInstance().buildMessageReturn(0, null,
                        jsonArray);
                mICallback.callback(callbackResult);
            } else {
                AppMessage appMessage = new AppMessage(50274, obj);
                appMessage.setWebView(mWebView);
                sendMessage2H5(appMessage);
            }
        } catch (Exception e) {

        }

    }

    private void sendMessage50278(String errorNo, ArrayList<String> strings) {
        JSONArray images = new JSONArray();
        if (strings != null) {
            for (int i = 0; i < strings.size(); i++) {
                // Each image is encoded at quality 100, not compress1, and base64Image keeps the
                // order of the paths.
                Bitmap bitmap = BitmapFactory.decodeFile(strings.get(i));
                String base64String = BitmapUtils2.toBase64(bitmap, 100);
                images.put(base64String);
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("error_no", errorNo);
            // Multi-image replies carry empty error_info and paramExt, so the page can tell the
            // outcome only from error_no.
            obj.put("error_info", "");
            obj.put("paramExt", "");
            obj.put("base64Image", images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Delivery follows the same rule as sendMessage50274, using message id 50278 for the
        // WebView.
        if (mICallback != null) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(obj);
            String callbackResult = MessageManager.getInstance().buildMessageReturn(0, null, jsonArray);
            mICallback.callback(callbackResult);
        } else {
            AppMessage appMessage = new AppMessage(50278, obj);
            appMessage.setWebView(mWebView);
            sendMessage2H5(appMessage);
        }
    }

    /**
     * 方法描述：在主线程中通过WebView把消息回传给H5
     *
     * @param appMessage
     */
    private void sendMessage2H5(final AppMessage appMessage) {
        // Posted to the framework handler so the WebView call runs on that handler's thread,
        // whatever thread the reply was built on.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // No WebView or no content means the reply is dropped.
                if (appMessage != null && appMessage.getWebView() != null) {
                    JSONObject jsonObject = appMessage.getContent();
                    if (jsonObject != null) {
                        try {
                            // funcNo carries the message id (50274 or 50278) so the page's
                            // callMessage can tell the replies apart.
                            jsonObject.put("funcNo", appMessage.getMsgId());//funcNo
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // evaluateJavascript exists only from KitKat on; older versions run the
                        // same script through loadUrl.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            appMessage.getWebView()
                                    .evaluateJavascript(
                                            "javascript:callMessage(" + jsonObject.toString() + ")",
                                            new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String s) {

                                                }
                                            });
                        } else {
                            appMessage.getWebView()
                                    .loadUrl("javascript:callMessage("
                                            + jsonObject.toString()
                                            + ")");
                        }
                    }
                }
            }
        });
    }
}
