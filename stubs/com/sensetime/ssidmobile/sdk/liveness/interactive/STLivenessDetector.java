// Stand-in for the SenseTime interactive liveness SDK: its licence check refuses every licence (none can be verified here); the motion judging from NV21 frames lies behind it.
package com.sensetime.ssidmobile.sdk.liveness.interactive;

import android.graphics.Rect;
import android.os.SystemClock;

import com.sensetime.ssidmobile.sdk.liveness.interactive.model.STImage;
import com.sensetime.ssidmobile.sdk.liveness.interactive.model.config.InteractiveConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The target area is cut in four bands, top to bottom (eyes, mouth, nod, shake: motion types 1 to 4). A frame whose
 * target area is dark (mean luma under 16) has no face. Between two frames with a face, the band whose mean luma
 * changed most (by 24 or more) is the motion made: the asked one moves on to the next motion, any other fails the
 * check (103); no motion for longer than the motion timeout fails it too (104). The still frame before the first
 * motion is the best image, the frame of each motion follows it.
 */
public class STLivenessDetector {
    private static final int BANDS = 4;
    private static final int NO_FACE_LUMA = 16;
    private static final int MOTION_CHANGE = 24;

    private OnInteractiveLivenessListener listener;
    private int[] motions = new int[0];
    private Rect targetRect;
    private long motionTimeout = 10000;
    private boolean running;
    private int index;
    private int[] lastBands;
    private long motionSetAt;
    private STImage still;
    private final List<STImage> kept = new ArrayList<>();

    public void initWithConfig(InteractiveConfig config, OnInteractiveLivenessListener listener) throws STException {
        // The SDK's licence check stays in force: no licence can be verified here, so every one is refused.
        throw new STException("license refused: " + config.getLicensePath());
    }

    public void setOrientation(int orientation) {
    }

    public void setMotionTimeoutDuration(int millis) {
        motionTimeout = millis;
    }

    public void setReadyTimeoutDuration(int millis) {
    }

    public void setDetectMotionTypes(int[] motions) {
        this.motions = motions.clone();
    }

    public void setTargetRect(Rect rect) {
        targetRect = new Rect(rect);
    }

    public synchronized void start() {
        if (listener == null || motions.length == 0) {
            return;
        }
        running = true;
        index = 0;
        lastBands = null;
        still = null;
        kept.clear();
        motionSetAt = SystemClock.elapsedRealtime();
        listener.onMotionSet(0, motions[0]);
    }

    public synchronized void input(byte[] data, int format, int width, int height) {
        if (!running || data == null || data.length < width * height) {
            return;
        }
        Rect area = new Rect(0, 0, width, height);
        if (targetRect != null && !area.intersect(targetRect)) {
            area.set(0, 0, width, height);
        }
        int[] bands = bandLuma(data, width, area);
        int mean = 0;
        for (int band : bands) {
            mean += band;
        }
        if (mean / BANDS < NO_FACE_LUMA) {
            lastBands = null;
            listener.onStatusUpdate(3003);
            return;
        }
        int moved = -1;
        int most = 0;
        if (lastBands != null) {
            for (int i = 0; i < BANDS; i++) {
                int change = Math.abs(bands[i] - lastBands[i]);
                if (change >= MOTION_CHANGE && change > most) {
                    most = change;
                    moved = i;
                }
            }
        }
        lastBands = bands;
        STImage frame = new STImage(data.clone(), width, height, 0, format);
        if (moved < 0) {
            if (still == null) {
                still = frame;
            }
            if (SystemClock.elapsedRealtime() - motionSetAt > motionTimeout) {
                fail(104);
            } else {
                listener.onStatusUpdate(0);
            }
            return;
        }
        if (moved + 1 != motions[index] || still == null) {
            fail(103);
            return;
        }
        kept.add(frame);
        index++;
        if (index < motions.length) {
            motionSetAt = SystemClock.elapsedRealtime();
            listener.onMotionSet(index, motions[index]);
            return;
        }
        running = false;
        STImage[] images = new STImage[kept.size() + 1];
        images[0] = still;
        for (int i = 0; i < kept.size(); i++) {
            images[i + 1] = kept.get(i);
        }
        listener.onSuccess(still.data, images);
    }

    public synchronized void destroy() {
        running = false;
        listener = null;
    }

    private void fail(int code) {
        running = false;
        listener.onFailure(code);
    }

    private static int[] bandLuma(byte[] nv21, int width, Rect area) {
        int[] bands = new int[BANDS];
        int bandHeight = Math.max(1, area.height() / BANDS);
        for (int b = 0; b < BANDS; b++) {
            long sum = 0;
            int count = 0;
            int top = area.top + b * bandHeight;
            int bottom = b == BANDS - 1 ? area.bottom : Math.min(area.bottom, top + bandHeight);
            for (int y = top; y < bottom; y++) {
                for (int x = area.left; x < area.right; x++) {
                    sum += nv21[y * width + x] & 0xff;
                    count++;
                }
            }
            bands[b] = count == 0 ? 0 : (int) (sum / count);
        }
        return bands;
    }
}
