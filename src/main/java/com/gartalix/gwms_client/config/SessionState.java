/*
 * Keeps the app's login session in static fields that the whole app reads and writes: token,
 * account and client ids, roles, server configuration and the login responses of the margin,
 * credit and option businesses. Changing the login flag also updates the push client's login flag.
 * Product and channel codes fall back to "WM" and "03" whenever they are empty. logout resets the
 * HTTP router, blanks the identity fields and flags, puts the current role back to the default
 * role, clears the auth helper's session and then calls the one registered logout listener.
 */
package com.gartalix.gwms_client.config;

import android.text.TextUtils;

import com.gartalix.gwms_client.CompletionCallback;
import com.gartalix.gwms_client.api.model.GlobalConfig;
import com.gartalix.gwms_client.api.model.PushExtraInfo;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.api.model.ServiceTips;
import com.gartalix.gwms_client.api.model.VersionControl;
import com.gartalix.gwms_client.api.model.hund_sun_stock_option.response.OptClientLoginResponse;
import com.gartalix.gwms_client.api.model.stock.crdt.response.CrdtClientLoginResponse;
import com.gartalix.gwms_client.api.model.stock.margin_financing.response.MFClientLoginResponse;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.HttpClientFactory;
import com.pririvan.android.push_mqtt.connection.MQTTRuntimeManager;

public class SessionState {
    private static boolean initialized;

    private static boolean loggedIn;
    private static String orgCode;
    private static GlobalConfig globalConfig;
    public static PushExtraInfo pushExtraInfo;
    private static ServiceTips serviceTips;
    /**
     * token, accountId, clientId, channelCode and the role fields are public, so code elsewhere
     * can write them without going through the setters; logout still overwrites them through the
     * setters.
     */
    public static String token;
    /**
     * accountId and clientId start as "" while token starts as null, so getToken returns null
     * before the first setToken and "" after a logout.
     */
    public static String accountId = "";
    public static String clientId = "";
    private static String deviceId;

    public static Role defaultRole;
    public static Role currentRole;

    private static String productCode = "WM";
    /**
     * Because this field is public, it can be set to null or "" directly, which is why
     * getChannelCode checks it again on every read.
     */
    public static String channelCode = "03";
    private static boolean sessionActive;

    private static VersionControl versionControl;
    private static MFClientLoginResponse mfLoginResponse;
    private static CrdtClientLoginResponse crdtLoginResponse;

    public static OptClientLoginResponse optLoginResponse;

    /**
     * Only one listener is held; a later setLogoutListener replaces the earlier one, and it is
     * called at the end of logout.
     */
    private static CompletionCallback logoutListener;

    public static PushExtraInfo getPushExtraInfo() {
        return pushExtraInfo;
    }

    public static void setPushExtraInfo(PushExtraInfo pushExtraInfo) {
        SessionState.pushExtraInfo = pushExtraInfo;
    }

    public static ServiceTips getServiceTips() {
        return serviceTips;
    }

    public static void setServiceTips(ServiceTips serviceTips) {
        SessionState.serviceTips = serviceTips;
    }

    public static String getOrgCode() {
        return orgCode;
    }

    public static void setOrgCode(String orgCode) {
        SessionState.orgCode = orgCode;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static void setAccountId(String accountId) {
        SessionState.accountId = accountId;
    }

    public static String getClientId() {
        return clientId;
    }

    public static void setClientId(String clientId) {
        SessionState.clientId = clientId;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        SessionState.token = token;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        SessionState.deviceId = deviceId;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void setLoggedIn(boolean loggedIn) {
        SessionState.loggedIn = loggedIn;
        // keep the push client's login flag in sync
        MQTTRuntimeManager.INSTANCE.setMIsLogin(loggedIn);
    }

    /**
     * True when either flag is set, so a logged-in user counts as active even if sessionActive is
     * false; logout clears both flags.
     */
    public static boolean isSessionActive() {
        return sessionActive || loggedIn;
    }

    public static void setSessionActive(boolean sessionActive) {
        SessionState.sessionActive = sessionActive;
    }

    public static Role getCurrentRole() {
        return currentRole;
    }

    public static void setCurrentRole(Role currentRole) {
        SessionState.currentRole = currentRole;
    }

    public static Role getDefaultRole() {
        return defaultRole;
    }

    public static void setDefaultRole(Role defaultRole) {
        SessionState.defaultRole = defaultRole;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        SessionState.initialized = initialized;
    }

    public static VersionControl getVersionControl() {
        return versionControl;
    }

    public static void setVersionControl(VersionControl versionControl) {
        SessionState.versionControl = versionControl;
    }

    public static GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public static void setGlobalConfig(GlobalConfig globalConfig) {
        SessionState.globalConfig = globalConfig;
    }

    public static MFClientLoginResponse getMfLoginResponse() {
        return mfLoginResponse;
    }

    public static void setMfLoginResponse(MFClientLoginResponse mfLoginResponse) {
        SessionState.mfLoginResponse = mfLoginResponse;
    }

    public static String getProductCode() {
        if (TextUtils.isEmpty(productCode)) {
            return "WM";
        }
        return productCode;
    }

    public static CrdtClientLoginResponse getCrdtLoginResponse() {
        return crdtLoginResponse;
    }

    public static void setCrdtLoginResponse(CrdtClientLoginResponse crdtLoginResponse) {
        SessionState.crdtLoginResponse = crdtLoginResponse;
    }

    public static void setProductCode(String productCode) {
        // Null or "" stores "WM", so for example setProductCode("") followed by getProductCode()
        // gives "WM".
        if (TextUtils.isEmpty(productCode)) {
            SessionState.productCode = "WM";
        } else {
            SessionState.productCode = productCode;
        }
    }

    public static String getChannelCode() {
        // Covers direct writes to the public field, e.g. channelCode = null makes this return
        // "03".
        if (TextUtils.isEmpty(channelCode)) {
            return "03";
        }
        return channelCode;
    }

    public static void setChannelCode(String channelCode) {
        if (TextUtils.isEmpty(channelCode)) {
            SessionState.channelCode = "03";
        } else {
            SessionState.channelCode = channelCode;
        }
    }

    /**
     * The counter id in request paths ({counterId}) is the channel code.
     */
    public static String getCounterId() {
        return getChannelCode();
    }

    public static String getMyChannelCode() {
        return getChannelCode();
    }

    /**
     * Returns the channel code, with its "03" fallback, and not the token field.
     */
    public static String getSessionToken() {
        return getChannelCode();
    }

    public static String GetChannelCode() {
        return getChannelCode();
    }

    public static String getChannelNo() {
        return getChannelCode();
    }

    /**
     * The app update information is the version control the server last sent.
     */
    public static VersionControl getUpdateInfo() {
        // Returns the same object as getVersionControl.
        return versionControl;
    }

    public static void setLogoutListener(CompletionCallback logoutListener) {
        SessionState.logoutListener = logoutListener;
    }

    public static void setOptLoginResponse(OptClientLoginResponse optLoginResponse) {
        SessionState.optLoginResponse = optLoginResponse;
    }

    public static OptClientLoginResponse getOptLoginResponse() {
        return optLoginResponse;
    }

    /**
     * globalConfig, versionControl, pushExtraInfo, serviceTips, defaultRole and the three login
     * responses are not touched here and survive a logout.
     */
    public static void logout() {
        HttpClientFactory.resetRouter();

        setAccountId("");
        setClientId("");
        setToken("");
        setDeviceId("");
        setOrgCode("");
        setInitialized(false);
        // Through setLoggedIn, this also sets the push client's login flag to false.
        setLoggedIn(false);
        setSessionActive(false);
        // The default role itself is kept, so after logout the current role and the default role
        // are the same object.
        setCurrentRole(getDefaultRole());
        setProductCode("WM");
        setChannelCode("03");

        // The auth helper's session is cleared after the local fields, so the listener below runs
        // against a fully cleared state.
        NewAuthHelper.getInstance().clearSession();

        if (logoutListener != null) {
            logoutListener.onComplete();
        }
    }
}
