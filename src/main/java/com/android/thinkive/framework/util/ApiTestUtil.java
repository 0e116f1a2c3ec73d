/*
 * Manual test helpers, each an independent static method that triggers one framework feature by
 * hand. They cover copying a hot-fix dex from assets, socket and all-address speed tests,
 * installing a bundled APK, opening a local page in the web view, an SM4 socket request, and
 * sending plugin and module messages. The helpers share no state. installApkFile and
 * startCmdPlugin read the context or current activity from JalvirexInitializer, so the framework
 * must be initialised before they are called. Most catch and discard their exceptions, so a
 * failure usually leaves no trace.
 */
package com.android.thinkive.framework.util;

import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ProtocolType;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.jalvirex.framework.speed.NetworkAddrRouter;
import com.android.thinkive.framework.speed.SocketSpeedThread;
import com.android.thinkive.framework.speed.SpeedHelper;
import com.android.thinkive.framework.speed.SpeedResponseListener;
import com.jalvirex.framework.support.message.MessageResultBean;
import com.jalvirex.framework.support.message.OnMoudleCallBack;
import com.jalvirex.framework.support.message.OnPlugCallBack;
import com.jalvirex.framework.support.message.TkMoudleMsgHelper;
import com.jalvirex.framework.support.message.TkPluginMsgHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 测试用例
 */

public class ApiTestUtil {

    /**
     * 把assets目录下的classes2.dex拷贝到热修复dex目录下
     */
    public static void copyHotfixDex(Context context) {
        // The source and target use the same file name, so the dex keeps the name classes2.dex
        // inside the hot-fix dex directory.
        FileUtil.copyAssetFile(context, "classes2.dex",
                FileUtil.getTkHotFixDexDir(context) + "/classes2.dex");
    }

    /**
     * socket测速
     * @param testUrl socket地址
     */
    public static void startSpeedSocket(String testUrl) {
        SpeedHelper.startSpeedSocket(testUrl, new SpeedResponseListener() {
            @Override
            public void onResponseSpeedTime(List<SocketSpeedThread.SocketSpeedResponse> list) {
                // Results arrive asynchronously as a list, and each speed response is written to
                // the debug log.
                for (SocketSpeedThread.SocketSpeedResponse speedResp : list) {
                    Log.d("socket测速，手动测速结果：" + speedResp.toString());
                }
            }
        });
    }

    /**
     * 测速所有地址
     */
    public static void startSpeedAllAddress() {
        // Starts speed tests over the router's addresses; this method returns no results itself.
        NetworkAddrRouter.getInstance().routeNetworkAddressSpeed();
    }

    /**
     * 拷贝assets中的apk并安装demo_signed.apk
     */
    public static void installApkFile() {
        try {
            // The whole assets folder apk is copied into jalvirex/download under the app's files
            // directory, so demo_signed.apk must exist in that folder for the install intent to
            // find it.
            String fileDir = JalvirexInitializer.getInstance().getContext().getFilesDir().getPath()
                    + File.separator + "jalvirex/download";
            FileUtil.copyAssetsFolder(JalvirexInitializer.getInstance().getContext(), "apk", fileDir);

            Intent intent = AppUtil.getInstallIntent(fileDir + File.separator+ "demo_signed.apk");
            JalvirexInitializer.getInstance().getContext().startActivity(intent);
        } catch (Throwable e) {
        }
    }

    /**
     * cmd插件测试用例，开启
     */
    public static void startCmdPlugin(){
        // Needs a current activity, and loads the cmd page bundled in assets.
        TkWebViewHelper.builder(JalvirexInitializer.getInstance().getCurActivity())
                .loadUrl("file:///android_asset/cmd/cmd.html");
    }

    /**
     * 拨打电话
     * @param telNo 电话号码
     * @param callType 拨打方式
     */
    public static void callPhone(String telNo, String callType){
        try {
            // The arguments are packed into JSON and sent to plugin 50220; a JSONException from
            // put is swallowed.
            JSONObject object = new JSONObject();
            object.put("telNo", telNo);
            object.put("callType", callType);
            TkPluginMsgHelper.getInstance().call(50220, object);
        } catch (Exception ex) {}
    }

    /**
     * 发送短信
     * @param telNo 电话号码
     * @param content 短信内容
     */
    public static void autoSendSMS(String telNo, String content){
        try {
            JSONObject object = new JSONObject();
            // sendType and paramExt are fixed test values, and the asynchronous string reply is
            // ignored by the callback.
            object.put("sendType", "0");
            object.put("telNo", telNo);
            object.put("content", content);
            object.put("paramExt", "paramExt 测试");

            TkPluginMsgHelper.getInstance().setAsyncCallBackStr(new OnPlugCallBack<String>() {
                @Override
                public void onCallBack(String resultBean) {

                }
            }).call(50221, object);
        } catch (Exception e) {
        }
    }

    /**
     * sm4调试代码块
     */
    public static void sm4Debug() {
        //创建请求实体对象
        SocketRequestBean requestBean = new SocketRequestBean();

        // The request goes over the socket protocol to the address configured under SM_URL_SOCKET,
        // with the header naming company, system and message type.
        requestBean.setUrlName("SM_URL_SOCKET");
        requestBean.setProtocolType(ProtocolType.SOCKET);

        HashMap<String, String> param = new HashMap<>();
        param.put("channel", "0");
        param.put("funcNo", "1144002");

        HashMap<String, String> header = new HashMap<>();
        header.put("companyId", "JALVIREX");
        header.put("systemId", "YDSZHYW");
        header.put("msgType", "7");

        requestBean.setHeader(header);
        requestBean.setParam(param);

        //采用异步发送请求
        NetWorkService.getInstance().request(requestBean, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                Log.d(result.toString());
            }

            @Override
            public void onErrorResponse(Exception ex) {
                Log.e(ex.getMessage());
            }
        });
    }

    /**
     * 给插件发送插件消息
     */
    public static void sendPluginMessage() {
        try {
            org.json.JSONObject msgBean = new org.json.JSONObject();
            // The envelope holds message number, source and target module and action; the inner
            // parameters are stored under param as a serialised string, not as a nested object.
            msgBean.put("msgNo", "101");
            msgBean.put("sourceModule", "ygt");
            msgBean.put("targetModule", "TKFramework");
            msgBean.put("action", "4");

            org.json.JSONObject paramObject = new org.json.JSONObject();
            paramObject.put("login_type", "1");
            paramObject.put("account_type", "B");
            paramObject.put("acc_type", "207");
            msgBean.put("param", paramObject.toString());

            //异步返回对象列子
            TkPluginMsgHelper.getInstance().setAsyncCallBackBean(new OnPlugCallBack<MessageResultBean>() {
                @Override
                public void onCallBack(MessageResultBean messageResultBean) {
                }
            }).call(50500, msgBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送模块消息
     */
    public static void sendModuleMessage() {
        try {
            org.json.JSONObject paramObject = new org.json.JSONObject();
            paramObject.put("login_type", "2");
            paramObject.put("account_type", "c");
            paramObject.put("acc_type", "208");

            //异步返回字符串例子
            TkMoudleMsgHelper.getInstance().initSourceModule("Test").initTargetModule("*").initAction(4).setPublicParams("Test", "*", 4)
                    .setAsyncCallBackStr(new OnMoudleCallBack<String>() {
                @Override
                public void onCallBack(String s) {

                }
            }).call("101", paramObject);
        } catch (Exception e) {
        }
    }
}
