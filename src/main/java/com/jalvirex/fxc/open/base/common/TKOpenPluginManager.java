/*
 * Static hub between the host app and the web-based account-opening screen. start stores caller
 * data in MemoryStorage, fills display options from tk_ query parameters and launches the opening
 * activity. setupLoginInfo, logout and changeSkin update stored state and then push an action
 * message to the web module named by s_targetModule, which _notifyAction sets from incoming
 * actions. The on* methods fan web-page events out to registered listeners, and onHandlerMessage
 * gives registered handlers a chance to answer messages. All state is static and shared by every
 * caller.
 */
package com.jalvirex.fxc.open.base.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.android.thinkive.framework.util.Log;
import com.jalvirex.fxc.open.base.WebPageEventListener;
import com.jalvirex.fxc.open.base.data.OpenPluginOption;
import com.jalvirex.fxc.open.base.tools.AppStatusManager;
import com.jalvirex.fxc.open.base.tools.ModuleManagerCompat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TKOpenPluginManager {
    /**
     * Every account type passed to setupLoginInfo, so that logout(null) can find and remove each
     * per-type storage key.
     */
    private static final Set<String> accountTypeSet = new HashSet<>();
    public static final String KEY_ACCOUNT_INFO = "fxcAccountInfo";
    /**
     * Copy-on-write lists let listeners be added or removed while a dispatch loop is iterating,
     * without ConcurrentModificationException.
     */
    private static List<WebPageEventListener> pageEventListeners = new CopyOnWriteArrayList<>();
    private static List<TKOpenMessageHandler> extMessageHandler = new CopyOnWriteArrayList<>();
    public static TKOpenDelegate s_delegate;
    /**
     * Module that sendMessageToH5 addresses; replaced by the moduleName of each action passed to
     * _notifyAction.
     */
    private static String s_targetModule = BaseConstant.OPEN_MODEL_NAME;
    /**
     * Last action JSON received by _notifyAction; setupLoginInfo copies it as the base of its
     * login message.
     */
    private static JSONObject s_temp_content;
    private static List<TKOpenLoginStateListener> loginStateListeners = new CopyOnWriteArrayList<>();
    @Deprecated
    public static boolean isWebViewCache = false;

    public static void setDelegate(TKOpenDelegate delegate) {
        s_delegate = delegate;
    }

    public static boolean addLoginStateListeners(TKOpenLoginStateListener listener) {
        return loginStateListeners.add(listener);
    }

    public static boolean removeLoginStateListeners(TKOpenLoginStateListener listener) {
        return loginStateListeners.remove(listener);
    }

    public static boolean addPageEventListeners(WebPageEventListener listener) {
        return pageEventListeners.add(listener);
    }

    public static boolean removePageEventListeners(WebPageEventListener listener) {
        return pageEventListeners.remove(listener);
    }

    public static List<WebPageEventListener> getPageEventListeners() {
        return pageEventListeners;
    }

    public static boolean registerMessageHandler(TKOpenMessageHandler handler) {
        return extMessageHandler.add(handler);
    }

    public static  boolean unregisterMessageHandler(TKOpenMessageHandler handler) {
        return extMessageHandler.remove(handler);
    }

    public static void start(Context context, String url, Map<String, String> dataParam) {
        start(context, url, null, null, dataParam);
    }

    public static void start(Context context, String url, OpenPluginOption option, Map<String, String> dataParam) {
        start(context, url, option, null, dataParam);
    }

    public static void start(Context context, String url, String accountStoreTag, Map<String, String> dataParam) {
        start(context, url, null, accountStoreTag, dataParam);
    }

    public static void start(Context context, String url, OpenPluginOption option, String accountStoreTag, Map<String, String> dataParam) {
        try {
            // With no tag, each entry is saved under its own key. With a tag, the whole map is
            // stored as one JSON string: tag "acct" with {a=1} stores key "acct" = {"a":"1"}.
            if (dataParam != null) {
                MemoryStorage memoryStorage = new MemoryStorage();
                if (accountStoreTag == null) {
                    for (String saveData : dataParam.keySet()) {
                        memoryStorage.saveData(saveData, dataParam.get(saveData));
                    }
                } else {
                    memoryStorage.saveData(accountStoreTag, new JSONObject(dataParam).toString());
                }
            }
            Class clazz;
            // The v4 activity is preferred. If neither class exists, the second
            // ClassNotFoundException reaches the outer catch and its failure toast.
            try {
                clazz = Class.forName("com.jalvirex.account.v4.android.ui.OpenMainActivity");
            } catch (ClassNotFoundException e) {
                Log.i("cannot fond v4 OpenMainActivity");
                clazz = Class.forName("com.jalvirex.android.ui.OpenMainActivity");
            }
            // Only when no option is given are tk_ query parameters turned into an option; an
            // explicit option is used as is and the URL is not inspected.
            if (option == null) {
                option = new OpenPluginOption();
                initOptionWithUrl(option, url);
            }
            Intent intent = new Intent();
            intent.setClass(context, clazz);
            String URL_alias = "url";
            // The intent carries the URL exactly as passed, tk_ parameters included.
            intent.putExtra(URL_alias, url);
            intent.putExtra("open_plugin_option", option);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which the platform requires when an
            // activity is started from a non-Activity context such as the application context.
            if (!(context instanceof Activity)) {
                intent.setFlags(268435456);
            }
            AppStatusManager.getInstance().setAppStatus(0);
            context.startActivity(intent);
        } catch (Exception e3) {
            Toast.makeText(context, "参数异常，启动开户失败！", Toast.LENGTH_LONG).show();
            e3.printStackTrace();
        }
    }

    public static void setupLoginInfo(String accountType, Map<String, String> loginInfo) {
        Log.d("setup loginInfo , accountType = " + accountType);
        // Null or empty login data is rejected with an exception rather than stored.
        if (loginInfo == null || loginInfo.size() == 0) {
            throw new IllegalArgumentException("loginInfo == null");
        }
        String key;
        if (accountType != null) {
            accountTypeSet.add(accountType);
            // Example: accountType "stock" stores under fxcAccountInfo_stock, while a null type
            // uses fxcAccountInfo alone.
            key = KEY_ACCOUNT_INFO + "_" + accountType;
            new MemoryStorage().saveData(key, new JSONObject(loginInfo).toString());
        } else {
            new MemoryStorage().saveData(KEY_ACCOUNT_INFO, new JSONObject(loginInfo).toString());
        }
        Log.d("save loginInfo success, accountType = " + accountType);
        try {
            JSONObject content;
            if (s_temp_content != null) {
                // Round-tripping through a string copies s_temp_content, so the puts below do not
                // alter the stored action.
                content = new JSONObject(s_temp_content.toString());
            } else {
                content = new JSONObject();
            }

            // actionType "1" is sent on login; logout sends "2" and changeSkin "4". Login and
            // logout add accountType only when one was given.
            content.put("actionType", "1");
            if (accountType != null) {
                content.put("accountType", accountType);
            }
            sendMessageToH5(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setupLoginInfo(Map<String, String> loginInfo) {
        setupLoginInfo(null, loginInfo);
    }

    public static void logout(String accountType) {
        // A null type clears the shared key and every per-type key recorded by setupLoginInfo. A
        // named type removes only its own key and leaves the shared one.
        if (accountType == null) {
            new MemoryStorage().removeData(KEY_ACCOUNT_INFO);
            if(accountTypeSet.size()>0){
                String key;
                Iterator iterator = accountTypeSet.iterator();
                while(iterator.hasNext()){
                    String accountTypeTemp = (String) iterator.next();
                    key = KEY_ACCOUNT_INFO + "_" + accountTypeTemp;
                    new MemoryStorage().removeData(key);
                }
            }
        } else {
            String key = KEY_ACCOUNT_INFO + "_" + accountType;
            new MemoryStorage().removeData(key);
        }

        JSONObject content = new JSONObject();
        try {
            content.put("actionType", "2");
            if (accountType != null) {
                content.put("accountType", accountType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessageToH5(content);
    }

    public static void logout() {
        logout(null);
    }

    public static void changeSkin(String skinName) {
        TKOpenPluginConfig.setSkin(skinName);
        JSONObject content = new JSONObject();
        try {
            content.put("actionType", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessageToH5(content);
    }

    /**
     * moduleName becomes the new target even when it is absent, because optString then yields an
     * empty string rather than null. The delegate receives params as null when the action has
     * none.
     */
    public static void _notifyAction(Context context, JSONObject jsonObject) {
        s_temp_content = jsonObject;
        s_targetModule = jsonObject.optString("moduleName");
        if (s_delegate != null) {
            String actionType = jsonObject.optString("actionType");
            JSONObject params = jsonObject.optJSONObject("params");
            s_delegate.onStartAction(context, actionType, params);
        }
    }

    /**
     * Every listener is asked, even after one has returned true. The result is true if any
     * listener handled the timeout, and false when there are no listeners.
     */
    public static boolean _notifyLoginTimeout(Context context, String accountType) {
        boolean result = false;
        if (loginStateListeners != null && loginStateListeners.size() > 0) {
            for (TKOpenLoginStateListener listener : loginStateListeners) {
                if (listener.onLoginTimeout(context, accountType)) {
                    result = true;
                }
            }
        }
        return result;
    }

    private static void sendMessageToH5(final JSONObject content) {
        // The message is dropped with an error log when no target is set or no module is
        // registered under that name.
        if (s_targetModule != null && ModuleManagerCompat.getModule(s_targetModule) != null) {
            // The message is built and sent inside the posted Runnable, which reads s_targetModule
            // and looks up the module again when it runs on the framework handler's thread.
            JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // 60098 is the message id used for every action this class sends.
                    AppMessage appMessage = new AppMessage(s_targetModule, 60098, content);
                    ((BaseWebFragment) ModuleManagerCompat.getModule(s_targetModule)).sendMessageToH5(appMessage);
                    Log.d("60098 notify H5 =" + appMessage.getContent());
                }
            });
            return;
        }
        Log.e("targetModule == null");
    }

    public static void onPageStarted(View webView, String url) {
        // Listeners run in registration order; every page-event method below uses the same
        // pattern.
        if (pageEventListeners != null && pageEventListeners.size() > 0) {
            for (WebPageEventListener listener : pageEventListeners) {
                listener.onPageStarted(webView, url);
            }
        }
    }

    public static void onPageFinished(View webView, String url) {
        if (pageEventListeners != null && pageEventListeners.size() > 0) {
            for (WebPageEventListener listener : pageEventListeners) {
                listener.onPageFinished(webView, url);
            }
        }
    }

    public static void onError(View webView, int errorCode, String description, String failingUrl) {
        if (pageEventListeners != null && pageEventListeners.size() > 0) {
            for (WebPageEventListener listener : pageEventListeners) {
                listener.onError(webView, errorCode, description, failingUrl);
            }
        }
    }

    public static void onErrorPageBack(View webView) {
        if (pageEventListeners != null && pageEventListeners.size() > 0) {
            for (WebPageEventListener listener : pageEventListeners) {
                listener.onErrorPageBack(webView);
            }
        }
    }

    public static void onReload(View webView) {
        if (pageEventListeners != null && pageEventListeners.size() > 0) {
            for (WebPageEventListener listener : pageEventListeners) {
                listener.onReload(webView);
            }
        }
    }

    public static void onUrlLoading(View webView, String url) {
        if (pageEventListeners != null && pageEventListeners.size() > 0) {
            for (WebPageEventListener listener : pageEventListeners) {
                listener.onUrlLoading(webView, url);
            }
        }
    }

    public static String onHandlerMessage(Context context,AppMessage message, BaseWebFragment fragment){
        // The first handler that returns non-null wins, and later handlers are not called; null
        // means no handler answered.
        if (extMessageHandler != null && extMessageHandler.size() > 0) {
            for (TKOpenMessageHandler handler : extMessageHandler) {
                String result = handler.handlerMessage(context, message, fragment);
                if(result!=null){
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Moves recognised tk_ parameters into option and returns the URL rebuilt from the remaining
     * parameters. Example: ?tk_title=Hi&tk_titleColor=ff0000&x=1 sets title "Hi" and title color
     * "#ff0000", and returns the URL with ?x=1.
     */
    private static String initOptionWithUrl(OpenPluginOption option, String url) {
        if (url == null) {
            return null;
        }
        Log.d("initOptionWithUrl : " + url);
        Uri uri = Uri.parse(url);
        Set<String> queryParameterNames = getQueryParameterNames(uri.getQuery());
        if (queryParameterNames.contains("tk_moduleName")) {
            String moduleName = uri.getQueryParameter("tk_moduleName");
            // The literal value "UUID" asks for a fresh random module name, so each launch gets a
            // distinct module.
            if ("UUID".equals(moduleName)) {
                option.setModuleName(String.valueOf(UUID.randomUUID()));
            } else {
                option.setModuleName(moduleName);
            }
            queryParameterNames.remove("tk_moduleName");
        }
        if (queryParameterNames.contains("tk_title")) {
            option.setTitle(uri.getQueryParameter("tk_title"));
            queryParameterNames.remove("tk_title");
        }
        if (queryParameterNames.contains("tk_titleColor")) {
            String titlecolor = uri.getQueryParameter("tk_titleColor");
            // Colors may be given without '#', which is then prepended; the button and status
            // colors follow the same rule.
            if (!titlecolor.startsWith("#")) {
                titlecolor = "#" + titlecolor;
            }
            option.setTitleColor(titlecolor);
            queryParameterNames.remove("tk_titleColor");
        }
        if (queryParameterNames.contains("tk_btnColor")) {
            String btncolor = uri.getQueryParameter("tk_btnColor");
            if (!btncolor.startsWith("#")) {
                btncolor = "#" + btncolor;
            }
            option.setBtnColor(btncolor);
            queryParameterNames.remove("tk_btnColor");
        }
        if (queryParameterNames.contains("tk_statusColor")) {
            String statuscolor = uri.getQueryParameter("tk_statusColor");
            if (!statuscolor.startsWith("#")) {
                statuscolor = "#" + statuscolor;
            }
            option.setStatusColor(statuscolor);
            queryParameterNames.remove("tk_statusColor");
        }
        if (queryParameterNames.contains("tk_statusStyle")) {
            option.setStatusStyle(uri.getQueryParameter("tk_statusStyle"));
            queryParameterNames.remove("tk_statusStyle");
        }
        if (queryParameterNames.contains("tk_isChangeTitle")) {
            // Flag defaults differ. tk_isChangeTitle, tk_isShowCloseBtn, tk_isUseFullScreenH5,
            // tk_isSupportReInitH5 and tk_isPullRefresh are true only for "1". tk_isShowBackBtn,
            // tk_isTKH5 and tk_isUseCache are true for anything but "0".
            option.setChangeTitle("1".equals(uri.getQueryParameter("tk_isChangeTitle")));
            queryParameterNames.remove("tk_isChangeTitle");
        }
        if (queryParameterNames.contains("tk_isShowCloseBtn")) {
            option.setShowCloseBtn("1".equals(uri.getQueryParameter("tk_isShowCloseBtn")));
            queryParameterNames.remove("tk_isShowCloseBtn");
        }
        if (queryParameterNames.contains("tk_isShowBackBtn")) {
            option.setShowBackBtn(!"0".equals(uri.getQueryParameter("tk_isShowBackBtn")));
            queryParameterNames.remove("tk_isShowBackBtn");
        }
        if (queryParameterNames.contains("tk_isUseFullScreenH5")) {
            option.setUseFullScreenH5("1".equals(uri.getQueryParameter("tk_isUseFullScreenH5")));
            queryParameterNames.remove("tk_isUseFullScreenH5");
        }
        if (queryParameterNames.contains("tk_isTKH5")) {
            option.setTKH5(!"0".equals(uri.getQueryParameter("tk_isTKH5")));
            queryParameterNames.remove("tk_isTKH5");
        }
        if (queryParameterNames.contains("tk_isUseCache")) {
            option.setWebViewCache(!"0".equals(uri.getQueryParameter("tk_isUseCache")));
            queryParameterNames.remove("tk_isUseCache");
        }
        if (queryParameterNames.contains("tk_isSupportReInitH5")) {
            option.setSupportReInitH5("1".equals(uri.getQueryParameter("tk_isSupportReInitH5")));
            queryParameterNames.remove("tk_isSupportReInitH5");
        }
        if (queryParameterNames.contains("tk_isPullRefresh")) {
            option.setSupportPullrefresh("1".equals(uri.getQueryParameter("tk_isPullRefresh")));
            queryParameterNames.remove("tk_isPullRefresh");
        }
        // clearQuery drops every parameter, then only the names not consumed above are appended
        // back, each with its first decoded value.
        Uri.Builder builder = uri.buildUpon();
        Iterator<String> iterator = queryParameterNames.iterator();
        builder.clearQuery();
        while (iterator.hasNext()) {
            String key = iterator.next();
            builder.appendQueryParameter(key, uri.getQueryParameter(key));
        }
        return builder.build().toString();
    }

    /**
     * Collects parameter names in order of first appearance, decoded, so a repeated name appears
     * once. Example: "a=1&b&c=3" gives [a, b, c]. A null query gives an immutable empty set, and
     * an empty query gives a set holding the empty string, since the loop body always runs once.
     */
    public static Set<String> getQueryParameterNames(String query) {
        if (query == null) {
            return Collections.emptySet();
        }
        Set<String> names = new LinkedHashSet<>();
        int start = 0;
        do {
            int nextAmpersand = query.indexOf('&', start);
            if (nextAmpersand == -1) {
                nextAmpersand = query.length();
            }
            int separator = query.indexOf('=', start);
            // A name with no '=' before the next '&' runs up to that '&', so "b" in "a=1&b&c" is a
            // name with no value.
            if (separator > nextAmpersand || separator == -1) {
                separator = nextAmpersand;
            }
            names.add(Uri.decode(query.substring(start, separator)));
            start = nextAmpersand + 1;
        } while (start < query.length());
        return names;
    }

    /**
     * Scans the string passed as url as a raw query, without decoding. It returns the first value
     * for key, "" when the key appears without '=', or null when the key is absent. Example: for
     * key "b" in "a=1&b=2", the first segment "a" does not match, so scanning moves past '&' to
     * index 4, where "b" matches and "2" is returned.
     */
    public String getQueryParameter(String key, String url) {
        if (key == null) {
            throw new NullPointerException("key");
        } else if (url == null) {
            return null;
        } else {
            int queryLength = url.length();
            int i = 0;
            while (true) {
                int nextAmpersand = url.indexOf('&', i);
                // end of the current parameter: next '&' or the end of the string
                int end = nextAmpersand != -1 ? nextAmpersand : queryLength;
                int nextEquals = url.indexOf('=', i);
                if (nextEquals > end || nextEquals == -1) {
                    nextEquals = end;
                }
                // A segment matches only when its whole name has the key's length, so key "a"
                // never matches a segment named "ab".
                if (nextEquals - i != key.length() || !url.regionMatches(i, key, 0, key.length())) {
                    if (nextAmpersand == -1) {
                        return null;
                    }
                    i = nextAmpersand + 1;
                } else if (nextEquals == end) {
                    return "";
                } else {
                    return url.substring(nextEquals + 1, end);
                }
            }
        }
    }
}
