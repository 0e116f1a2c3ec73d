/*
 * Callback that receives one speed test's results.
 */
package com.android.thinkive.framework.speed;

import java.util.List;

/**
 * Gets the results of a speed test, best address first (null when the test was refused).
 */
public interface SpeedResponseListener {
    void onResponseSpeedTime(List<SocketSpeedThread.SocketSpeedResponse> responses);
}
