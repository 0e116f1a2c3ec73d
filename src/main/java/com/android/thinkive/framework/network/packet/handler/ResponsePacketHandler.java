/*
 * Base for handlers of received socket packets: header values sit in protected fields,
 * decryptResponseDatas turns the body into JSON, and responseCallBack hands that JSON to the
 * listener of the matching request. The ConnectManager is the shared state. Handling a response
 * removes the pending request and its timer by flowNo. A -4003 code, when a login request is
 * stored, starts an automatic relogin whose isCaseLogout flag and wait list hold other requests
 * until the login answer arrives. cacheData stores good results, and pushMessageHandler
 * rebroadcasts pushed content inside the app.
 */
package com.android.thinkive.framework.network.packet.handler;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.cache.Cache;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.NetWorkTipsManager;
import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.network.socket.SocketException;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.SocketResponseListener;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.SM4Util;
import com.android.thinkive.framework.util.ZLibUtil;

import org.json.JSONObject;

/**
 * 接收包处理基类
 *
 */

public abstract class ResponsePacketHandler implements IPacketHandler {
    //交易推送的action
    static final String TRADE_PUSH_INFO = "com.jalvirex.trade.push.info";
    //包里面的信息
    protected int flowNo;
    protected int msgType;
    protected int funcNo;
    protected int responseCode ;
    protected String signature ;
    protected int dataLen ;
    protected int origDataLen ;
    /**
     * Can be null, so responseCallBack checks it before use. onUnLoginError is reached only when
     * it is non-null.
     */
    ConnectManager mConnectManager;
    private String tag;

    public void setConnectManager(ConnectManager connectManager) {
        this.mConnectManager = connectManager;
    }

    public int getFlowNo() {
        return flowNo;
    }

    public int getFuncNo() {
        return funcNo;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int returnDataLength() {
        return dataLen;
    }

    /**
     * A null requestBean is dropped without any callback. The pending entry and its timer are
     * removed by flowNo before any listener runs, so this flow is no longer tracked as
     * outstanding.
     */
    public void responseCallBack(final SocketRequestBean requestBean, JSONObject resp, int responseCode) {
        if (requestBean == null) {
            return;
        }
        if (mConnectManager != null) {
            mConnectManager.removeRequestTimer(flowNo);
        }
        if (mConnectManager != null) {
            mConnectManager.removeRequest(flowNo);
        }

        //系统返回码为0时，交给requestBean中的Listener处理
        if (responseCode == 0) {
            // A zero code with no decoded body is reported as an error carrying the -100008 tip
            // text and response code 0.
            if (resp == null) {
                SocketException exception = new SocketException(NetWorkTipsManager.getInstance().getTip("-100008"));
                exception.setResponseCode(0);
                requestBean.getListener().onErrorResponse(exception);
            } else {
                requestBean.getListener().onResponse(resp);
            }
        } else {
            // Defaults to "true"; any configured value other than exactly "true" turns off
            // automatic relogin.
            String autoSupport = ConfigManager.getInstance().getSystemConfigValue("supportReconnectAutoLogin","true");
            // Relogin is tried only for -4003 with a stored login request. Every other non-zero
            // code goes to onResponse, even when resp is null.
            if (responseCode == -4003 && mConnectManager != null && mConnectManager.getLoginRequestBean() != null) {

                if ("true".equals(autoSupport)) {
                    onUnLoginError(requestBean);
                } else {
                    requestBean.getListener().onResponse(resp);
                }

            } else {
                requestBean.getListener().onResponse(resp);
            }
        }
    }

    //自动登录流程
    private void onUnLoginError(SocketRequestBean requestBean) {
        Log.w("未登录，重新发起登录请求！");
        // Only the first -4003 sets the flag and sends a login. Later ones arriving while it is
        // set are just parked in the wait list.
        if (!mConnectManager.isCaseLogout()) {
            mConnectManager.setIsCaseLogout(true);
            final SocketRequestBean loginRequestBean = mConnectManager.getLoginRequestBean();
            if (loginRequestBean != null) {
                // Replaces the stored login request's listener on every relogin, so the original
                // login caller no longer gets these answers.
                loginRequestBean.setListener(new SocketResponseListener(){

                    @Override
                    public void onResponse(JSONObject jsonObj) {
                        Log.w("重新发起登录请求 onResponse ："+jsonObj.toString());
                        mConnectManager.setIsCaseLogout(false);

                        // Success reads error_no, falls back to errorNo, then to -1. For example,
                        // {"errorNo":0} succeeds and {} fails.
                        if (jsonObj.optInt("error_no", jsonObj.optInt("errorNo", -1)) == 0) {
                            Log.w("登录请求重发成功！");
                            // Parked requests are re-queued first and the wait list cleared after,
                            // so none are lost or sent twice.
                            mConnectManager.pullWaitListToRequestQueue();
                            mConnectManager.clearWaitList();
                        } else {
                            Log.w("登录请求重发失败！");
                            // On a failed login, each parked request receives the login response
                            // itself as its answer.
                            for (SocketRequestBean argRequestBean : mConnectManager.getWaitList()) {
                                argRequestBean.getListener().onResponse(jsonObj);
                            }
                            mConnectManager.clearWaitList();
                        }
                        if(NetWorkService.getInstance().getAutoLoginResultLinstener() != null) {
                            NetWorkService.getInstance().getAutoLoginResultLinstener().onResult(loginRequestBean, jsonObj);
                        }
                    }

                    @Override
                    public void onErrorResponse(SocketException e) {
                        mConnectManager.setIsCaseLogout(false);
                        // A transport error on the login fails every parked request with the same
                        // exception and empties the list.
                        for (SocketRequestBean argRequestBean : mConnectManager.getWaitList()) {
                            argRequestBean.getListener().onErrorResponse(e);
                        }
                        mConnectManager.clearWaitList();
                    }
                });
                // The login is queued before the triggering request is parked, so that request is
                // retried or failed along with the others.
                mConnectManager.addRequest(loginRequestBean);
                mConnectManager.addRequestToWaitList(requestBean);
            }
        } else {
            mConnectManager.addRequestToWaitList(requestBean);
        }
    }

    /**
     * Caches only when flowNo is non-negative, the response code is 0 and result is non-null.
     */
    protected void cacheData(JSONObject result, SocketRequestBean requestBean) {
        if(flowNo >= 0) {
            if (responseCode == 0 &&  result != null) {
                saveDataCache(result, requestBean);
            }
        }
    }

    private void saveDataCache(JSONObject result, SocketRequestBean requestBean) {
        if(requestBean != null && requestBean.shouldCache()) {
            String key = requestBean.getCacheKey();
            Cache.Entry entry = new Cache.Entry();
            // The JSON is stored as bytes in the platform default charset. ttl is an absolute
            // expiry time: now 1000 ms plus a 60000 ms timeout gives 61000.
            entry.data = result.toString().getBytes();
            entry.ttl = System.currentTimeMillis() + requestBean.getCacheTimeout();
            NetWorkService.getInstance().putCache(key, entry, requestBean.getCacheType());
        }
    }

    /**
     * msgType picks the decoding: 0 plain, 1 AES, 2 zlib, 3 zlib then AES, 4 AES then zlib, 5 SM4
     * ECB, 6 zlib then SM4, 7 SM4 then zlib. Every path reads the text as GBK. encryptKey must be
     * non-null for types 1 and 3 to 7.
     */
    protected JSONObject decryptResponseDatas(int msgType, byte[] body, String encryptKey) {
        JSONObject result = null;

        try {
            if (msgType == 0) {
                String json = new String(body, "GBK");
                // trim drops leading and trailing characters at or below space, NULs included,
                // before parsing.
                result = new JSONObject(json.trim());
            } else if (msgType == 1) {
                byte[] decryptResultBytes = AESUtil.decryptWithNoPadding(body, encryptKey.getBytes());

                String json = new String(decryptResultBytes, "GBK");
                result = new JSONObject(json.trim());
            } else if (msgType == 2) {
                byte[] unzipResultBytes = ZLibUtil.decompress(body);
                String json = new String(unzipResultBytes, "GBK");
                result = new JSONObject(json.trim());
            } else if (msgType == 3) {
                byte[] unzipResultBytes = ZLibUtil.decompress(body);
                byte[] decryptResultBytes = AESUtil.decryptWithNoPadding(unzipResultBytes, encryptKey.getBytes());

                String json = new String(decryptResultBytes, "GBK");
                result = new JSONObject(json.trim());
            } else if (msgType == 4) {
                byte[] decryptResultBytes = AESUtil.decryptWithNoPadding(body, encryptKey.getBytes());
                byte[] unzipResultBytes = ZLibUtil.decompress(decryptResultBytes);
                String json = new String(unzipResultBytes, "GBK");
                result = new JSONObject(json.trim());
            } else if (msgType == 5) {
                String decryptData = SM4Util.builder(encryptKey).decryptData_ECB_Str(body,"GBK");
                result = new JSONObject(decryptData.trim());
            } else if (msgType == 6) {
                byte[] unzipResultBytes = ZLibUtil.decompress(body);
                String decryptData = SM4Util.builder(encryptKey).decryptData_ECB_Str(unzipResultBytes,"GBK");
                result = new JSONObject(decryptData.trim());
            }  else if (msgType == 7) {
                byte[] decryptResultBytes = SM4Util.builder(encryptKey).decryptData_ECB_Bytes(body);
                byte[] unzipResultBytes = ZLibUtil.decompress(decryptResultBytes);
                String json = new String(unzipResultBytes, "GBK");
                result = new JSONObject(json.trim());
            }
        } catch (Exception e) {
            // Any decode, decrypt or parse failure escapes as an unchecked RuntimeException that
            // wraps the cause.
            throw new RuntimeException(e);
        }

        // An msgType outside 0 to 7 yields an empty JSONObject, not null.
        if (result == null) {
            result = new JSONObject();
        }

        return result;
    }

    /**
     * 接收推送信息处理
     */
    void pushMessageHandler(String result) {
        // Logs even when result is null; only non-null content is broadcast, with funcNo and the
        // content as extras, through LocalBroadcastManager.
        Log.i("推送消息，funcNo ＝ " + funcNo + " content = " + result);
        if (result != null) {
            Intent intent = new Intent(TRADE_PUSH_INFO);
            intent.putExtra("funcNo", funcNo);
            intent.putExtra("content", result);
            LocalBroadcastManager.getInstance(JalvirexInitializer.getInstance().getContext()).sendBroadcast(intent);
        }
    }
}
