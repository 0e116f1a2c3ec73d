/*
 * Logs each event at debug level under the tag TKStatisticEvent as the enum name followed by the
 * params map's text, so a null map prints "null".
 */
package com.jalvirex.fxc.open.base.common;

import android.util.Log;

import java.util.Map;

/**
 * The statistics handler used until the host app sets one: writes each event to the log.
 */
public class DefaultStatisticEventHandler implements IStatisticEventHandler {
    private static final String TAG = "TKStatisticEvent";

    @Override
    public void onEvent(StatisticEvent event, Map<String, ?> params) {
        Log.d(TAG, event + " " + params);
    }
}
