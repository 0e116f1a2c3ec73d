/*
 * Gives Visualizer's static capture size range (128 to 1024) and maximum capture rate fixed
 * values, in tests that list this shadow in @Config, instead of Robolectric's native defaults.
 */
package com.jalvirex.onewayvideo;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Robolectric's Visualizer leaves the capture ranges native (null); these are the values a device reports.
 */
@Implements(Visualizer.class)
public class VisualizerRangeShadow extends ShadowVisualizer {
    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[]{128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        return 20000;
    }
}
