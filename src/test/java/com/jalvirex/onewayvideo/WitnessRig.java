/*
 * Fakes the witness's devices for Robolectric. install() resets the spoken queue and gives every
 * media file a 500 ms duration. It also adds a front camera at index 0 and a microphone that
 * drains the queue. say() fills that queue from the test thread while the recorder's threads read
 * it, and waitFor() alternates looper time with real sleeps so both sides progress. install() must
 * run before the muxer is built, since it replaces global shadow state.
 */
package com.jalvirex.onewayvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.yingke.mediacodec.recorder.glsurface.MediaCodecRecordGlSurfaceView;

import java.nio.charset.Charset;
import java.time.Duration;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test rig for the one-way witness: sound files that play for half a second, a microphone that hears silence until the test speaks, a front camera whose frames
 * the test pushes, and a wait that runs the main looper (its clock too) while the speech threads work in real time.
 */
public final class WitnessRig {
    /**
     * Static and concurrent: the test thread writes it and the audio reading thread polls it.
     * install() clears it between tests.
     */
    private static final ConcurrentLinkedQueue<Byte> spoken = new ConcurrentLinkedQueue<>();

    private WitnessRig() {
    }

    public static void install() {
        spoken.clear();
        // Duration 500 ms and no preparation delay, for any data source.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    Byte b = spoken.poll();
                    // An empty queue reads as zero bytes, which is the silence.
                    audioData[offsetInBytes + i] = b == null ? 0 : b;
                }
                try {
                    // Paces reads near real time: a 3200-byte read sleeps 100 ms.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException ignored) {
                }
                return sizeInBytes;
            }
        });
    }

    /** The user says the words (the microphone stand-in carries them as UTF-8 bytes). */
    public static void say(String words) {
        for (byte b : words.getBytes(Charset.forName("UTF-8"))) {
            spoken.add(b);
        }
    }

    /** One camera frame (NV21, the preview size) into the preview callback. */
    public static void frame(Activity muxer) {
        Camera camera = ((MediaCodecRecordGlSurfaceView) muxer.findViewById(R.id.camera_preview)).getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 takes width × height × 3 / 2 bytes, which is 460800 for 640×480; all of them are
        // zero.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
    }

    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper, 20 ms of its clock at a time, until the condition holds or about 20 s pass. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep lets the speech threads advance. 1000 rounds give about 20 s of both
            // looper clock and wall time.
            Thread.sleep(20);
        }
        return condition.call();
    }
}
