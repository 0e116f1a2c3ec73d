/*
 * Holds the static state and entry points for address speed tests. A map from a failed address to
 * the address probed in its place is read by SocketSpeedThread's constructors. startSpeedPing
 * starts a ping test for a configured address name, and startSpeedSocket hands a socket test to a
 * route strategy, ignoring calls that come less than 500 ms after the last accepted one. The
 * manual-address mode is stored per name in preferences, and a listener is told of each change on
 * the initializer's handler. All state is static and shared by every caller.
 */
package com.android.thinkive.framework.speed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SpeedHelper {

    /**
     * 存放正在测速，但是测速失败的url地址
     */
    private static HashMap<String, String> offNetworkSiteMap;

    /**
     * 记录socket操作时间
     */
    private static long preTimeMillis = 0;

    private static OnManualModeChangedListener manualModeChangedListener;


    /**
     * 加入失败列表
     *
     * @param sourceAddress
     * @param targetAddress
     */
    public static void putToSiteOffQueue(String sourceAddress, String targetAddress) {
        // The map is created on the first put. Until then, lookups return null and resets do
        // nothing.
        if (offNetworkSiteMap == null) {
            offNetworkSiteMap = new HashMap<>();
        }
        // Empty addresses are ignored. A second put for the same source address replaces its
        // target.
        if (!TextUtils.isEmpty(sourceAddress) && !TextUtils.isEmpty(targetAddress)) {
            offNetworkSiteMap.put(sourceAddress, targetAddress);
        }
    }

    /**
     * 重置失败列表
     *
     * @param key
     */
    public static void resetSiteOffQueueValue(String key) {
        if (offNetworkSiteMap != null && !TextUtils.isEmpty(key)) {
            offNetworkSiteMap.remove(key);
        }
    }

    /**
     * 获取失败列表
     *
     * @param key
     * @return
     */
    public static String getSiteOffQueueValue(String key) {
        // A null result, from a missing map, an empty key or no entry, makes SocketSpeedThread
        // probe the address it was given.
        if (offNetworkSiteMap != null && !TextUtils.isEmpty(key)) {
            return offNetworkSiteMap.get(key);
        }
        return null;
    }

    /**
     * 重置所有服务器地址
     */
    public static void resetAllSiteOffQueue() {
        if (offNetworkSiteMap != null) {
            offNetworkSiteMap.clear();
        }
    }

    /**
     * When the config or its address list is missing, this only logs, and the listener is never
     * called.
     */
    public static void startSpeedPing(@NonNull String urlName, @NonNull SpeedResponseListener responseListener) {
        AddressConfigBean addressConfigBean = ConfigManager.getInstance().getAddressConfigBean(urlName);
        if (addressConfigBean == null) {
            Log.w("addressConfigBean == null !!!");
            return;
        }
        ArrayList<String> urlValues = addressConfigBean.getValue();
        if (urlValues == null || urlValues.size() <= 0) {
            Log.w("urlValues is empty !!!");
            return;
        }
        new SpeedPingThread(urlValues, responseListener).start();
    }

    public static void setServerUseAddressManualMode(String urlName, boolean isManualMode) {
        AddressConfigBean addressConfigBean = ConfigManager.getInstance().getAddressConfigBean(urlName);
        setServerUseAddressManualMode(addressConfigBean, isManualMode);
    }

    /**
     * Switching on copies the current address into both the manual and the selected priority
     * values. Switching off clears both. The flag and the switch-on time (-1 when off) are saved
     * under keys suffixed with the bean name, and the listener is then notified through a posted
     * Runnable.
     */
    public static void setServerUseAddressManualMode(final AddressConfigBean bean, final boolean isManualMode) {
        if (bean == null) {
            return;
        }
        if (isManualMode) {
            bean.setManualSelectPriorityValue(bean.getCurrentAddress()); //手动切换时，将当前地址设置为手动切换地址
            bean.setSelectPriorityValue(bean.getCurrentAddress());
        } else {
            bean.setManualSelectPriorityValue("");  //手动切换关闭时，将手动切换地址置为空
            bean.setSelectPriorityValue("");//手动切换关闭时，将选择的优先地址置为空

        }
        PreferencesUtil.putBoolean(JalvirexInitializer.getInstance().getContext(), "isServerUseAddressManualMode_" + bean.getName(), isManualMode);
        if (isManualMode) {
            PreferencesUtil.putLong(JalvirexInitializer.getInstance().getContext(), "openServerUseAddressManualModeTimeMillis_" + bean.getName(), System.currentTimeMillis());
        } else {
            PreferencesUtil.putLong(JalvirexInitializer.getInstance().getContext(), "openServerUseAddressManualModeTimeMillis_" + bean.getName(), -1);
        }
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the Runnable runs, so it is the one registered at that
                // moment, not at the time of the call.
                if (getServerUseAddressManualModeListener() != null) {
                    getServerUseAddressManualModeListener().onMode( bean.getName(),isManualMode);
                }
            }
        });

    }

    public static boolean isServerUseAddressManualMode(String urlName) {
        // Names that were never set read as false.
        return PreferencesUtil.getBoolean(JalvirexInitializer.getInstance().getContext(), "isServerUseAddressManualMode_" + urlName, false);
    }

    public static OnManualModeChangedListener getServerUseAddressManualModeListener() {
        return manualModeChangedListener;
    }

    public static void setServerUseAddressManualModeListener(OnManualModeChangedListener listener) {
        manualModeChangedListener = listener;
    }


    /**
     * 开始测速。
     *
     * @param urlName
     * @param responseListener
     */
    public static void startSpeedSocket(String urlName, SpeedResponseListener responseListener) {
        // Defaults isOnlySpeed to true.
        startSpeedSocket(urlName, responseListener, true);
    }


    /**
     * @param urlName
     * @param responseListener
     * @param isOnlySpeed      是否只测速
     */
    public static void startSpeedSocket(String urlName, SpeedResponseListener responseListener, boolean isOnlySpeed) {
        // An unknown name only logs, and the listener is not called, unlike the throttled path,
        // which calls it with null.
        AddressConfigBean addressConfigBean = ConfigManager.getInstance().getAddressConfigBean(urlName);
        if (addressConfigBean == null) {
            Log.w("addressConfigBean == null !!!");
            return;
        }
        startSpeedSocket(addressConfigBean, responseListener, isOnlySpeed);
    }

    /**
     * @param addressConfigBean
     * @param responseListener
     * @param isOnlySpeed
     */
    private static void startSpeedSocket(AddressConfigBean addressConfigBean, SpeedResponseListener responseListener, boolean isOnlySpeed) {

        // preTimeMillis is shared by all address names and starts at 0, so the first call passes.
        // For example, after a call accepted at 1000, a call at 1300 for any name gets a null
        // result.
        if ((System.currentTimeMillis() - preTimeMillis) < 500) {
            Log.d("Socket测速:" + "URL_NAME:" + addressConfigBean.getName() + ",频繁操作测速无效！");
            if (responseListener != null) {
                responseListener.onResponseSpeedTime(null);
            }
            return;
        }

        // 记录socket操作时间
        preTimeMillis = System.currentTimeMillis();
        // Without a router, nothing is started and the listener is not called.
        if (addressConfigBean != null && addressConfigBean.getRouter() != null) {
            SpeedOptions options = new SpeedOptions();
            options.isOnlySpeed = isOnlySpeed;
            // The bean's route strategy name selects the strategy, and the options pass
            // isOnlySpeed to it.
            RouteStrategyFactory.createRouteStrategy(addressConfigBean.getRouteStrategy())
                    .addOptions(options).route(addressConfigBean, responseListener);
        }
    }
}
