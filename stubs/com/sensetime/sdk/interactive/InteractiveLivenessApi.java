// Stand-in for the SenseTime interactive liveness SDK (V1 API): its licence check refuses every licence (none can be verified here), so no detection runs.
package com.sensetime.sdk.interactive;

import android.content.Context;
import android.graphics.Rect;

public final class InteractiveLivenessApi {
    private InteractiveLivenessApi() {
    }

    public static void init(Context context, String license, String detectModel, String alignModel, String frameSelectModel,
                            String motionModel, String antiSpoofingModel, OnInteractiveLivenessListener listener) {
        // The SDK's licence check stays in force: no licence can be verified here, so every one is refused.
        throw new IllegalStateException("license refused");
    }

    public static void enableLogcat(boolean enable) {
    }

    public static void setOrientation(int orientation) {
    }

    public static void setMinFaceRate(float rate) {
    }

    public static void setMaxFaceRate(float rate) {
    }

    public static void setHackThreshold(float threshold) {
    }

    public static void start(int[] motions, int mode) {
    }

    public static void stop() {
    }

    public static void setApertureRect(Rect rect) {
    }

    public static void input(byte[] data, int format, int width, int height) {
    }

    public static void destroy() {
    }
}
