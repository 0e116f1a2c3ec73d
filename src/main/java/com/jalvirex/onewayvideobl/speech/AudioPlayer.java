/*
 * Plays streamed 16-bit mono PCM at 16000 Hz through an AudioTrack. setAudioData adds each chunk's
 * bytes to totalLength and queues the chunk; the thread started by play polls the queue, writes to
 * the track and adds to currLength. Once setAudioDataEnd is called and both counts match, the
 * listener gets onPlayCompleted with the byte total. A Visualizer on the track's session forwards
 * FFT frames to the listener.
 */
package com.jalvirex.onewayvideobl.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

public class AudioPlayer {

    private int iMinBufSize;
    private static String TAG = AudioPlayer.class.getSimpleName();
    private final int SAMPLE_RATE = 16000;
    private AudioTrack audioTrack;
    private boolean playing = false;
    /**
     * Unbounded queue shared between the producer calling setAudioData and the player thread;
     * offer never blocks.
     */
    private LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue(); //队列进行存放音频数据；
    private int currLength;
    private int totalLength;
    private Visualizer mVisualizer;
    private AudioPlayListener listener;
    private byte[] tempData;
    /**
     * Volatile so a running loop sees when a new thread replaces it after stop and play; the old
     * loop then exits and skips reset.
     */
    private volatile Thread ttsPlayerThread;
    private volatile boolean dataEnd;

    public interface AudioPlayListener {

        void onFftDataCapture(byte[] fft, int status);

        void onPlayCompleted(int totalLength);
    }

    public boolean isPlaying() {
        return playing;
    }

    public AudioPlayer() {
        iMinBufSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                iMinBufSize,
                AudioTrack.MODE_STREAM);
        Log.i(TAG, "init");
        initVisualizer();
    }

    public void play() {
        if (playing) {
            return;
        }
        dataEnd = false;
        playing = true;
        ttsPlayerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (playing && ttsPlayerThread == Thread.currentThread()) {
                    // poll returns null at once on an empty queue, so the loop can check for
                    // completion and sleep 20 ms instead of blocking.
                    tempData = audioQueue.poll(); //take与poll的区别在于poll不阻塞；

                    if (tempData == null) {
                        checkPlayCompleted();
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        Log.d(TAG, "audioTrack.play");
                        audioTrack.play();
                    }
                    Log.d(TAG, "audioTrack.write");
                    // The four-argument write with WRITE_BLOCKING exists only from API 23, so
                    // older devices use the three-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        audioTrack.write(tempData, 0, tempData.length, AudioTrack.WRITE_BLOCKING);
                    } else {
                        audioTrack.write(tempData, 0, tempData.length);
                    }
                    currLength += tempData.length;
                    Log.d(TAG, "dataEnd:" + dataEnd + ", currLength:" + currLength + ", totalLength:" + totalLength);
                    // Example: chunks of 3200 and 1600 bytes give totalLength 4800; after both
                    // writes currLength is 4800, and once dataEnd is set the listener gets
                    // onPlayCompleted(4800).
                    checkPlayCompleted();
                }
                Log.d(TAG, "playing thread end");
                // Clears the counters and the queue once the loop has exited, if this is still
                // the current player thread.
                if (ttsPlayerThread == Thread.currentThread()) {
                    reset();
                }
            }
        });
        ttsPlayerThread.start();
    }

    private void initVisualizer() {
        int audioSessionId = audioTrack.getAudioSessionId();
        Log.e(TAG, "audioSessionId : " + audioSessionId);
        if (audioSessionId != -1) {
            mVisualizer = new Visualizer(audioSessionId);
            // samplingRate holds the largest capture size; the rate is three quarters of the
            // maximum, e.g. a maximum of 20000 mHz gives 15000.
            int samplingRate = Visualizer.getCaptureSizeRange()[1];
            int maxCaptureRate = Visualizer.getMaxCaptureRate();
            int captureRate = (maxCaptureRate * 3) / 4;
            mVisualizer.setCaptureSize(samplingRate);
            // Both waveform and FFT capture are enabled, but only FFT frames reach the listener.
            int state = mVisualizer.setDataCaptureListener(
                    new Visualizer.OnDataCaptureListener() {
                        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                                          int samplingRate) {
                        }

                        public void onFftDataCapture(Visualizer visualizer, byte[] bytes,
                                                     int samplingRate) {
                            Log.e("tts", "onFftDataCapture ");
                            if (listener != null) {
                                listener.onFftDataCapture(bytes, samplingRate);
                            }
                        }
                    }, captureRate, true, true);
            mVisualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
            mVisualizer.setEnabled(true);
            Log.e("tts", "setDataCaptureListener state : " + state);
        }
    }

    private void checkPlayCompleted() {
        // Both counters drop by the completed total and dataEnd is cleared, so chunks queued later
        // start a fresh count.
        if (dataEnd && currLength == totalLength) {
            dataEnd = false;
            int length = totalLength;
            currLength -= length;
            totalLength -= length;
            onPlayCompleted(length);
        }
    }

    private void onPlayCompleted(int totalLength) {
        Log.d(TAG, "on play completed, totalLength : " + totalLength);
        if (listener != null) {
            listener.onPlayCompleted(totalLength);
        }
    }

    public void setListener(AudioPlayListener listener) {
        this.listener = listener;
    }

    public void setAudioData(byte[] data) {
        // Because this sets playing, play must be called before the first chunk after construction
        // or stop; otherwise play returns at once and nothing drains the queue.
        playing = true;
        totalLength += data.length;
        Log.d(TAG, "data enqueue >> totalLength : " + totalLength + ", currData:" + data.length);
        audioQueue.offer(data); //不阻塞；
    }

    public void stop() {
        // The worker loop ends on its next pass once playing is false; reset here empties the
        // queue and counters at once.
        playing = false;
        dataEnd = false;
        audioTrack.flush();
        audioTrack.pause();
        audioTrack.stop();
        Log.d(TAG, "stopped");
        reset();
    }

    /**
     * Releases the Visualizer and the AudioTrack.
     */
    public void release() {
        Log.d(TAG, "release");
        if (mVisualizer != null) {
            mVisualizer.release();
        }
        audioTrack.release();
        reset();
    }

    private void reset() {
        Log.d(TAG, "reset");
        currLength = 0;
        totalLength = 0;
        audioQueue.clear();
    }

    public void setAudioDataEnd() {
        // Marks that no more chunks follow; completion fires once the player thread has written
        // every enqueued byte.
        dataEnd = true;
    }
}
