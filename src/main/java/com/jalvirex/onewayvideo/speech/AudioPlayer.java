package com.jalvirex.onewayvideo.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Streams 16 kHz mono 16-bit PCM from a queue to an AudioTrack on a background thread. It reports
 * completion once the amount written equals the amount received after setAudioDataEnd, and it
 * forwards visualizer FFT frames to the listener.
 */
public class AudioPlayer {
    private static String TAG = "AudioPlayer";

    private final int SAMPLE_RATE = 16000; // 采样率

    private AudioTrack audioTrack; // 播放对象
    private volatile Thread ttsPlayerThread; // 播放线程
    private boolean playing = false; // 是否播放中
    private volatile boolean dataEnd; // 数据取完标志
    private int iMinBufSize; // 放音最小缓冲区
    private int currLength; // 已写入播放器的数据长度
    private int totalLength; // 已接收的数据总长度
    private AudioPlayListener listener;
    private byte[] tempData;
    private LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    private Visualizer mVisualizer;

    public boolean isPlaying() {
        return playing;
    }

    public interface AudioPlayListener {
        /**
         * 播放结束
         *
         * @param totalLength 总大小
         */
        void onPlayCompleted(int totalLength);

        void onFftDataCapture(byte[] fft, int samplingRate);
    }

    /**
     * The track buffer is the platform minimum for this format, so writes block or return early
     * once that buffer is full.
     */
    public AudioPlayer() {
        iMinBufSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                iMinBufSize, AudioTrack.MODE_STREAM);
        Log.i(TAG, "init");
        initVisualizer();
    }

    /**
     * 启动播放线程,循环从队列取数据写入播放器
     */
    public void play() {
        if (playing) {
            return;
        }

        dataEnd = false;
        playing = true;
        ttsPlayerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs until playing becomes false, which only stop sets, or a newer
                // thread takes over. When the queue is empty it polls every 20 ms instead of
                // blocking, so stop is noticed quickly.
                for (; playing && ttsPlayerThread == Thread.currentThread(); ) {

                    tempData = audioQueue.poll();
                    if (tempData == null) {
                        checkPlayCompleted();
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // 缓冲循环写入
                    if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        Log.d(TAG, "audioTrack.play");
                        audioTrack.play(); // 开始放音
                    }
                    Log.d(TAG, "audioTrack.write");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        audioTrack.write(tempData, 0, tempData.length, AudioTrack.WRITE_BLOCKING);
                    } else {
                        audioTrack.write(tempData, 0, tempData.length);
                    }
                    // This count is compared with totalLength. A partial non-blocking write below
                    // M still counts the full chunk.
                    currLength += tempData.length;

                    Log.d(TAG,
                            "dataEnd:" + dataEnd + ", currLength:" + currLength + ", totalLength:" + totalLength);
                    // Completion needs both the end flag and equal byte counts. Chunks queued
                    // after setAudioDataEnd make totalLength larger again and delay completion.
                    // It is also checked while the queue is empty, for an end marked after the
                    // last write, and fires once per end.
                    checkPlayCompleted();
                }
                Log.d(TAG, "playing thread end");
                // On exit, unless a newer thread has started, the counters are zeroed and the
                // queue is dropped, so a later play starts from an empty state.
                if (ttsPlayerThread == Thread.currentThread()) {
                    reset();
                }
            }
        });
        ttsPlayerThread.start();
    }

    /**
     * Fails soft: with no audio session id there is no visualizer, and FFT callbacks never arrive.
     */
    private void initVisualizer() {
        int audioSessionId = audioTrack.getAudioSessionId();
        Log.e(TAG, "audioSessionId : " + audioSessionId);
        if (audioSessionId != -1) {
            mVisualizer = new Visualizer(audioSessionId);
            // 捕获数据大小取最大值
            int captureSize = Visualizer.getCaptureSizeRange()[1];
            // 采样频率，单位毫赫兹(mHz)，取最大值的3/4
            int rateMax = Visualizer.getMaxCaptureRate() * 3 / 4;
            // 设置需要捕获的Fft数据的大小
            mVisualizer.setCaptureSize(captureSize);
            // 设置数据捕获监听，第一个参数为回调对象，第二个参数为采样频率，第三个参数为是否采样波形数据，第四个参数为是否采样Fft数据
            int result = mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                    Log.e("tts", "onFftDataCapture ");
                    if (listener != null) {
                        listener.onFftDataCapture(fft, samplingRate);
                    }
                }
            }, rateMax, true, true);

            // Normalized scaling keeps FFT magnitudes independent of playback volume.
            mVisualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);

            // 启用监听
            mVisualizer.setEnabled(true);
            Log.e("tts", "setDataCaptureListener state : " + result);
        }
    }

    private void checkPlayCompleted() {
        if (dataEnd && (currLength == totalLength)) {
            dataEnd = false;
            // 等待是因为队列为空, 但缓冲时放音可能还没结束
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            onPlayCompleted(totalLength);
        }
    }

    /**
     * 当播放结束
     *
     * @param totalLength 数据长度
     */
    private void onPlayCompleted(int totalLength) {
        Log.d(TAG, "on play completed, totalLength : " + totalLength);
        if (listener != null) {
            listener.onPlayCompleted(totalLength);
        }
    }

    public void setListener(AudioPlayListener listener) {
        this.listener = listener;
    }

    /**
     * 接受音频数据
     *
     * @param data 数据
     */
    public void setAudioData(byte[] data) {
        // Setting playing here without starting the thread makes a later play() return at once.
        // Callers must call play before feeding data, or no thread will drain the queue.
        playing = true;
        totalLength += data.length;
        Log.d(TAG, "data enqueue >> totalLength : " + totalLength + ", currData:"
                + data.length);

        audioQueue.offer(data);

    }

    /**
     * 结束播放
     */
    public void stop() {
        // Clearing the flag ends the player loop, which then calls reset again on its own thread.
        playing = false;
        dataEnd = false;
        // 清空并停止播放器
        audioTrack.flush();
        audioTrack.pause();
        audioTrack.stop();
        Log.d(TAG, "stopped");
        reset();
    }

    /**
     * 资源释放
     */
    public void release() {
        Log.d(TAG, "release");
        if (mVisualizer != null) {
            mVisualizer.release();
        }
        audioTrack.release();

        reset();
    }

    /**
     * Zeroing both counters together keeps currLength == totalLength meaningful for the next
     * utterance.
     */
    private void reset() {
        Log.d(TAG, "reset");
        currLength = 0;
        totalLength = 0;
        audioQueue.clear();
    }

    /**
     * 音频数据读取完毕
     */
    public void setAudioDataEnd() {
        dataEnd = true;
    }
}
