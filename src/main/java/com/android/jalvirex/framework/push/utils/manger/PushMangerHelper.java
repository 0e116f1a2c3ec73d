/*
 * Fans parsed push data out to registered IPush listeners on one background HandlerThread, and
 * keeps subscription lists per key. One lazily created instance owns the thread. push queues a
 * Message whose what is the push type and whose obj is the JSONObject, and the thread's handler
 * passes both to every listener in iPushMap. push also times the gaps between calls and keeps a
 * clamped average in averagePushTime. quit stops the thread, and the next push starts a fresh one.
 */
package com.android.jalvirex.framework.push.utils.manger;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.android.jalvirex.framework.push.interfaces.IPush;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * desc:
 * 数据推送管理类
 */
public class PushMangerHelper {
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a partly
     * built instance.
     */
    private static volatile PushMangerHelper mangerHelper;
    private ConcurrentHashMap<String, IPush> iPushMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, ArrayList<String>> subStockMap = new ConcurrentHashMap<>();
    private volatile HandlerThread mHandlerThread;
    private volatile Handler mHandler;
    private int size = 0;
    private String lastKey = "";

    public long lastPushDatasTimeMillis = System.currentTimeMillis();
    public int averagePushTime = 3000;//单位，毫秒
    private int pushDatasCount = 0;
    private int tempTotalTime = 0;
    private int testCount;

    public static PushMangerHelper getInstance() {
        if (mangerHelper == null) {
            synchronized (PushMangerHelper.class) {
                if (mangerHelper == null) {
                    mangerHelper = new PushMangerHelper();
                }
            }
        }
        return mangerHelper;
    }

    private PushMangerHelper() {
        startHandlerThread();
    }

    /**
     * Synchronized with quit so the thread and its handler are created or torn down together; it
     * returns early while a thread still exists.
     */
    private synchronized void startHandlerThread() {
        if (mHandlerThread != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("PushMangerHelper");
        thread.start();
        mHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs on the handler thread: every registered listener gets every message
                // whatever its type, and all of them receive the same JSONObject instance.
                for (Map.Entry<String, IPush> entry : iPushMap.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        IPush iPush = iPushMap.get(entry.getKey());
                        if (iPush != null) {
                            JSONObject jsonObject = (JSONObject) msg.obj;
                            iPush.pushQuotationData(msg.what, jsonObject);
                        }
                    }
                }
            }
        };
        mHandlerThread = thread;
    }

    public synchronized void quit() {
        if (mHandler != null) {
            // Queued messages are removed first, so data not yet delivered is discarded rather
            // than handed to listeners during shutdown.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mHandlerThread.quitSafely();
            } else {
                mHandlerThread.quit();
            }
            // Cleared so that a later push sees null and calls startHandlerThread, which builds a
            // new thread and replaces mHandler.
            mHandlerThread = null;
        }
    }

    /**
     * 通过handle推送行情推送数据
     *
     * @param pushType 推送类型
     * @param jsonObj  推送参数
     */
    public void push(int pushType, JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        pushNorDatasHandle();
        Message message = Message.obtain();
        message.what = pushType;
        message.obj = jsonObj;
        if (mHandlerThread == null) {
            startHandlerThread();
        }
        mHandler.sendMessage(message);
    }

    private void pushNorDatasHandle() {
        pushDatasCount++;
        // Adds the gap since the previous push; the first gap runs from instance creation, because
        // that is when the field was set.
        tempTotalTime += System.currentTimeMillis() - lastPushDatasTimeMillis;
        lastPushDatasTimeMillis = System.currentTimeMillis();
        // On every tenth call the summed gaps become an average clamped to 3000..10000 ms, and
        // both counters reset. For example, ten gaps of 500 ms give 5000/10 = 500, which is raised
        // to 3000; gaps that sum to 150000 give 15000, which is cut to 10000.
        if (pushDatasCount == 10) {
            averagePushTime = tempTotalTime / pushDatasCount;
            averagePushTime = averagePushTime >= 3000 ? averagePushTime : 3000;
            averagePushTime = averagePushTime <= 10000 ? averagePushTime : 10000;

            pushDatasCount = 0;
            tempTotalTime = 0;
        }
    }

    /**
     * 保存订阅消息队列
     *
     * @param key
     * @param subList
     */
    public void putSubscribeList(String key, ArrayList<String> subList) {
        subStockMap.put(key, subList);
    }

    /**
     * 根据key获取指定订阅集合
     *
     * @param key
     * @return
     */
    public ArrayList<String> getSubscribeList(String key) {
        return subStockMap.get(key);
    }

    /**
     * 获取所有订阅集合
     *
     * @return
     */
    public ArrayList<String> getAllSubscribeList() {
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> entry : subStockMap.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                ArrayList<String> value = subStockMap.get(entry.getKey());
                if (value != null) {
                    list.addAll(value);
                }
            }
        }
        // Passing through a HashSet drops codes that appear under several keys; the order is not
        // kept, and an empty map gives an empty list.
        return new ArrayList<String>(new HashSet<String>(list));
    }

    /**
     * 移除订阅集合
     *
     * @param key
     */
    public void removeSubscribeList(String key) {
        subStockMap.remove(key);
    }

    /**
     * 注册接口
     *
     * @param key    对应的key
     * @param iPush 接口
     */
    public void register(String key, IPush iPush) {
        if (iPush == null || TextUtils.isEmpty(key)) {
            return;
        }
        // The first listener for a key wins; a second register with the same key is ignored until
        // unRegister removes the first.
        if (iPushMap.get(key) == null) {
            iPushMap.put(key, iPush);
            size++;
            lastKey = key;
        }
    }

    /**
     * 移除接口
     *
     * @param key
     */
    public void unRegister(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (iPushMap.get(key) != null) {
            iPushMap.remove(key);
            size--;

        }
    }

}
