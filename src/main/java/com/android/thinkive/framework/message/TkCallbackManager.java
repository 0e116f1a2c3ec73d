/*
 * A concurrent map from callback id to listener. Register the listener before starting the screen
 * and pass the id along; excute(id, result) later calls that listener.
 */
package com.android.thinkive.framework.message;

import com.android.thinkive.framework.util.FlowNoGenerater;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps listeners under an id so that a screen started for a result can hand the result back
 * (by id) to the handler that started it.
 */
public class TkCallbackManager {

    public interface OnCallbackListener<T> {
        void onCallback(T result, Map callbackParams);
    }

    private static final TkCallbackManager INSTANCE = new TkCallbackManager();

    private final Map<String, OnCallbackListener> listeners = new ConcurrentHashMap<>();

    public static TkCallbackManager getInstance() {
        return INSTANCE;
    }

    public String register(OnCallbackListener listener) {
        // The id is the text of the next number from FlowNoGenerater; the two-argument register
        // lets a caller choose the id and replaces any listener already under it.
        String callbackId = String.valueOf(FlowNoGenerater.getInstance().generaterFlowNo());
        register(callbackId, listener);
        return callbackId;
    }

    public void register(String callbackId, OnCallbackListener listener) {
        // ConcurrentHashMap refuses null keys and values, so both the id and the listener must be
        // non-null.
        listeners.put(callbackId, listener);
    }

    public void unRegister(String callbackId) {
        if (callbackId != null) {
            listeners.remove(callbackId);
        }
    }

    @SuppressWarnings("unchecked")
    public void excute(String callbackId, Object result) {
        // Running a listener does not remove it; only unRegister does. A null or unknown id is
        // ignored, and callbackParams is always null.
        OnCallbackListener listener = callbackId == null ? null : listeners.get(callbackId);
        if (listener != null) {
            listener.onCallback(result, null);
        }
    }
}
