/*
 * Singleton that forwards statistic events to a replaceable handler, running each call on its own
 * new thread so that callers never wait on it.
 */
package com.jalvirex.fxc.open.base.common;

import android.util.Log;

import java.util.Map;

public class TKStatisticEventHelper {
    private static final String TAG = "TKStatisticEventHelper";
    private static TKStatisticEventHelper sInstance = new TKStatisticEventHelper();
    /**
     * Setting this to null disables events, because onEvent then starts no thread.
     */
    private IStatisticEventHandler eventHandler = new DefaultStatisticEventHandler();

    public static TKStatisticEventHelper getInstance() {
        return sInstance;
    }

    private TKStatisticEventHelper() {
    }

    public void setEventHandler(IStatisticEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void onEvent(final StatisticEvent event, final Map<String, ?> params) {
        if (this.eventHandler != null) {
            // Separate threads mean events may reach the handler out of order; any Throwable is
            // logged rather than propagated.
            new Thread() {
                public void run() {
                    try {
                        TKStatisticEventHelper.this.eventHandler.onEvent(event, params);
                    } catch (Throwable e) {
                        Log.e(TKStatisticEventHelper.TAG, "埋点异常", e);
                    }
                }
            }.start();
        }
    }
}
