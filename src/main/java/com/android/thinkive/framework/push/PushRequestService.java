/*
 * Lets one caller subscribe to pushed data keys under a single flow number, taken once from
 * FlowNoGenerater and reused by every later call on the instance. A subscribe registers the
 * callback and key list with PushMangerHelper under that number, then sends the whole list
 * returned by getAllSubscribeList, not just this caller's keys. Cancelling unregisters the
 * callback, removes this caller's list and sends a cancel request. connectService separately opens
 * a push socket connection on a background thread.
 */
package com.android.thinkive.framework.push;

import android.content.Context;

import com.android.thinkive.framework.network.socket.PushDataConnectManager;
import com.android.jalvirex.framework.push.utils.SubscribePrice;
import com.android.jalvirex.framework.push.utils.manger.PushMangerHelper;
import com.android.thinkive.framework.util.FlowNoGenerater;

import java.util.ArrayList;

/**
 * 推送服务
 */
public class PushRequestService {
    /**
     * 推送唯一流水号
     */
    private int flowNo = -1;

    /**
     * 连接推送服务
     */
    public void connectService(Context context) {
        String pushIp = "203.0.113.10";
        String pushPort = "10003";

        String addressStr = pushIp + ":" + pushPort;
        // One PushDataConnectManager is kept per "ip:port" string in the static map, so repeated
        // calls reuse it instead of creating another.
        PushDataConnectManager connectManager = PushDataConnectManager.mConnectManagerMap.get(addressStr);
        if (connectManager == null) {
            connectManager = new PushDataConnectManager(context);
            PushDataConnectManager.mConnectManagerMap.put(addressStr, connectManager);
        }
        connectManager.setUrlName("HQ_PUSH_SOCKET");
        // A connect starts only when the manager is neither authenticated nor already connecting,
        // so calls made while a connect is under way add nothing.
        if (!connectManager.isAuthed()) {
            if (!connectManager.isConnecting()) {
                connect(connectManager, pushIp, Integer.parseInt(pushPort));
            }
        }
    }

    /**
     * 开启子线程连接socket
     */
    private void connect(final PushDataConnectManager connectManager, final String host, final int port) {
        // The manager's connect runs on a new thread, not on the calling one.
        new Thread() {
            @Override
            public void run() {
                connectManager.connect(false, host, port);
            }
        }.start();
    }

    /**
     * 开始推送数据，通过该方法订阅，需要收到推送信息就需要有回调
     *
     * @param dataKeyList 订阅的数据key列表
     * @param listener    回调
     */
    public void sendSubRequest(ArrayList<String> dataKeyList, OnTkPushCallback listener) {
        if (flowNo < 0) {
            flowNo = FlowNoGenerater.getInstance().generaterFlowNo();
        }
        // The key is the flow number as a string, for example flowNo 7 becomes "7", so every
        // subscribe on this instance registers under the same key.
        PushMangerHelper.getInstance().register("" + flowNo, listener);
        PushMangerHelper.getInstance().putSubscribeList("" + flowNo, dataKeyList);
        ArrayList<String> list = PushMangerHelper.getInstance().getAllSubscribeList();
        // Nothing is sent when the merged list is null or empty.
        if (list != null && !list.isEmpty()) {
            SubscribePrice.sendSubRequest(list);
        }
    }

    /**
     * 发送QQQH订阅请求
     *
     * @param dataKeyList 订阅的数据key列表
     * @param listener    回调
     */
    public void sendSubQQQHRequest(ArrayList<String> dataKeyList, OnTkPushCallback listener) {
        if (flowNo < 0) {
            flowNo = FlowNoGenerater.getInstance().generaterFlowNo();
        }
        // Same steps as sendSubRequest, but the listener goes through setOnPushCallback and the
        // request uses the QQQH send.
        setOnPushCallback(listener);
        PushMangerHelper.getInstance().putSubscribeList("" + flowNo, dataKeyList);
        ArrayList<String> list = PushMangerHelper.getInstance().getAllSubscribeList();
        if (list != null && !list.isEmpty()) {
            SubscribePrice.sendSubQQQHRequest(list);
        }
    }

    /**
     * 取消订阅
     */
    public void cancelSubscribe() {
        cancelCallback();
        // While no flow number has been taken yet (still -1), nothing is removed, but
        // cancelRequest is still sent.
        if (flowNo > 0) {
            PushMangerHelper.getInstance().removeSubscribeList(flowNo + "");
        }
        SubscribePrice.cancelRequest();
    }

    /**
     * 当前对象添加回调
     */
    public void setOnPushCallback(OnTkPushCallback listener) {
        if (flowNo < 0) {
            flowNo = FlowNoGenerater.getInstance().generaterFlowNo();
        }
        PushMangerHelper.getInstance().register("" + flowNo, listener);
    }

    /**
     * 退出的时候要去掉相应的回调(注意成员变量的GC问题)
     */
    public void cancelCallback() {
        if (flowNo > 0) {
            PushMangerHelper.getInstance().unRegister("" + flowNo);
        }
    }
}
