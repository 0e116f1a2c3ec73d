/*
 * Keeps a single, lazily created registry of listeners for network connectivity changes. It
 * registers a NetworkBroadcastReceiver for the system connectivity broadcast. init must be called
 * with a Context to register the receiver. Listeners are added with addChangedListener and exposed
 * as the live list through getChangedListeners.
 */
package com.android.thinkive.framework.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * 网络变化监听器（监听手机网络环境变化，事件采用电台广播模式）
 */
public class NetworkChangedManager {

    public interface OnNetChangeListener {
        /**
         * 网络连接变化
         * @param netWorkState 网络状态
         */
        void onNetChanged(NetWorkState netWorkState);
    }

    /**
     * Created on first getInstance call inside a class-level lock, so concurrent first calls build
     * one instance.
     */
    private static NetworkChangedManager instance;
    /**
     * Duplicates are kept, and this class offers no way to remove a listener.
     */
    private ArrayList<OnNetChangeListener> netChangeEventArrayList = new ArrayList<>();

    public static NetworkChangedManager getInstance() {
        if (instance == null) {
            synchronized (NetworkChangedManager.class) {
                if (instance == null) {
                    instance = new NetworkChangedManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册
     */
    public void init(Context context) {
        // 注册广播，监听网络改变
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each init call registers a new receiver, and no reference is kept here, so this class
        // cannot unregister it.
        context.registerReceiver(new NetworkBroadcastReceiver(), intentFilter);
    }

    /**
     * Returns the live list, not a copy; additions are visible to anyone holding it.
     */
    public ArrayList<OnNetChangeListener> getChangedListeners() {
        return this.netChangeEventArrayList;
    }

    /**
     * 添加网络状态监听（电台模式）
     * @param listener 监听事件
     */
    public void addChangedListener(OnNetChangeListener listener) {
        this.netChangeEventArrayList.add(listener);
    }
}
