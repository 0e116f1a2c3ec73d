/*
 * Runs fingerprint verification that each business opens separately, keyed by a business tag under
 * which the opened fingerprint ids are stored through plugin message calls. openFingerprint gives
 * the listener the event intercept and the default processor, returns early when the hardware is
 * missing or no finger is enrolled, and otherwise registers the listener and then starts
 * authentication. isHasOpenFingerprint reads the stored value with message 50043, and
 * closeFingerprint cancels verification and writes an empty value with message 50042. Both calls
 * use the current tag, so changing it with resetBusinessTag moves every later read and write to
 * another entry.
 */
package com.jalvirex.framework.support.fingerprint.server;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.thinkive.framework.util.Log;
import com.jalvirex.framework.support.message.TkPluginMsgHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 类的详述 - 本地指纹验证，也就是在不同的业务场景下独立打开指纹
 * </p>
 */
public class TkFingerprintLocalServer extends TkFingerprintAuthServer implements IFingerprintOpenServer {

    /**
     * Storage key for this business's fingerprint ids; it is never empty after construction
     * because resetBusinessTag puts in a default.
     */
    private String mBusinessTag;

    /**
     * 构造函数
     *
     * @param businessTag        业务标识(不同的业务打开的指纹应该对应不同的标识)
     * @param currentActivity   开启指纹验证的Activity
     */
    public TkFingerprintLocalServer(String businessTag, FragmentActivity currentActivity) {
        super(currentActivity);
        resetBusinessTag(businessTag);
    }

    public String getBusinessTag() {
        return mBusinessTag;
    }

    public void resetBusinessTag(String businessTag){
        // A null or empty tag falls back to the fixed name "SysFingerprintServe", so every server
        // built without a tag shares one stored entry.
        mBusinessTag = TextUtils.isEmpty(businessTag) ? "SysFingerprintServe" : businessTag;
    }

    /**
     * 是否已经开启指纹
     */
    @Override
    public boolean isHasOpenFingerprint() {
        // Opened means a non-empty value is stored under the tag; a failed lookup returns null and
        // so reads as not opened.
        String openedFingerprintIds = getOpenFingerprintIds();
        return !TextUtils.isEmpty(openedFingerprintIds);
    }

    /**
     * 开启指纹验证
     */
    @Override
    public void openFingerprint(FingerprintOpenResultListener openResultListener){
        openFingerprint(openResultListener, null);
    }

    /**
     * 开启指纹验证
     * 注：fingerEventIntercept为空时走默认的事件处理方式
     */
    @Override
    public void openFingerprint(FingerprintOpenResultListener openResultListener, IFingerEventIntercept fingerEventIntercept){
        // The listener receives the intercept and the default processor before any early return
        // below, so it holds both even when authentication never starts.
        if(fingerEventIntercept == null) fingerEventIntercept = new DefFingerEventIntercept();//不拦截，或者拦截监听为空，走默认的事件处理方式

        openResultListener.setFingerEventIntercept(fingerEventIntercept);
        openResultListener.setDefFingerEventProcessor(mDefEventProcessor);

        // Without hardware support the method only logs, and the listener gets no event.
        if (!isHardwareSupported()) {
            Log.d("[指纹识别]-设备不支持指纹识别！");
            return;
        }

        boolean hasEnrolledFingerprints = isHasEnrolledFingerprints();
        if (!hasEnrolledFingerprints) {
            // The intercept decides first: returning true suppresses the default add-finger
            // handling, and false lets mDefEventProcessor handle it.
            if(!fingerEventIntercept.onInterceptAddFingerEvent()){
                mDefEventProcessor.onAddFingerEvent();
            }
            return;
        }

        openResultListener.init(this);
        openResultListener.setBusinessType(BusinessType.LOCAL_OPEN); // 设置打开模式
        openResultListener.setBusinessTag(mBusinessTag); // 设置业务标识
        // The listener must be set before startAuthenticate so that it is in place when the
        // session starts.
        mTkFingerprintManager.setFingerprintResultListener(openResultListener); // 先设值,后启动
        // Authentication is started only once; if a session is already running, a
        // ready-to-authenticate event is raised instead, again going through the intercept before
        // the default processor.
        if(!mTkFingerprintManager.isAuthenticating()){//保证只启动一次
            mTkFingerprintManager.startAuthenticate();
        }else{
            if (!fingerEventIntercept.onInterceptReadyFingerAuthEvent()) {
                mDefEventProcessor.onReadyFingerAuthEvent();
            }
        }
    }

    /**
     * 关闭指纹：取消当前的指纹验证，并清空本地保存的指纹id
     * 清空本地指纹id只需要将指纹id传“”即可
     */
    @Override
    public void closeFingerprint(){
        // Cancelling comes first; the stored ids are cleared even if nothing was authenticating.
        cancelAuthFingerprint();

        try {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("key", mBusinessTag);
            paramsObject.put("value", ""); // value传“”即清除该key对应的值
            // Uses the same key and "isEncrypt" flag as the read in getOpenFingerprintIds, so the
            // empty value written here is what that read sees next.
            paramsObject.put("isEncrypt", "0");
            TkPluginMsgHelper.getInstance().call(50042, paramsObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地的指纹id
     */
    private String getOpenFingerprintIds() {
        try {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("key", mBusinessTag);
            paramsObject.put("isEncrypt", "0");
            // The reply must be JSON with a "results" array whose first object holds "value"; an
            // unparsable reply, a missing array or an empty array throws, is caught, and gives
            // null.
            String getFingerprintIdResult = TkPluginMsgHelper.getInstance().call(50043, paramsObject);
            JSONObject getFingerprintIdResultJson = new JSONObject(getFingerprintIdResult);
            JSONArray openFingerprintArray = getFingerprintIdResultJson.optJSONArray("results");
            String value = openFingerprintArray.getJSONObject(0).optString("value");
            if (!TextUtils.isEmpty(value)) {
                // 如果不为空，则已经开启了
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also reached when the stored value is the empty string left by closeFingerprint.
        return null;
    }

}
