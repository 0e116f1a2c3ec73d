/*
 * Plays a voice notice from a raw resource through the speaker, using a lazily created singleton
 * that holds at most one MediaPlayer. playNotice remembers the last motion code and ignores a
 * repeat of it, so a caller can send the same code again and again without restarting the sound.
 * release stops and frees the player and clears that code. Each play first frees any earlier
 * player, then requests audio focus for the music stream, then creates and starts the new clip.
 */
package com.jalvirex.onewayvideo.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.jalvirex.onewayvideo.R;

/**
 * 喇叭播放.
 */
public final class MediaController {

    private static final String TAG = "MediaController";
    public static final int POS_ERROR = -1;//位置错误,需要调整位置
    public static final int RECORD_PREPARE = -2;//请录像,准备中提示
    private static final int BLINK = 0;
    private static final int MOUTH = 1;
    private static final int NOD = 2;
    private static final int YAW = 3;

    private MediaPlayer mMediaPlayer = null;
    /**
     * Last requested motion code. Integer.MAX_VALUE means none, so the first call with any real
     * code passes the duplicate check in playNotice.
     */
    private int mMotion = Integer.MAX_VALUE;

    public static MediaController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MediaController() {
    }

    /**
     * INSTANCE is built on the first call to getInstance, and class loading ensures it is
     * constructed only once.
     */
    private static class InstanceHolder {

        private static final MediaController INSTANCE = new MediaController();
    }

    /**
     * Like playNotice this is synchronized, so it cannot race with a concurrent play on another
     * thread. Resetting mMotion lets the same notice be played again after release.
     */
    public synchronized void release() {
        if (mMediaPlayer == null) return;

        mMediaPlayer.setOnPreparedListener(null);
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
        mMotion = Integer.MAX_VALUE;
    }

    public void playNotice(Context context, int motion) {
        playNotice(context, motion, true);
    }

    public synchronized void playNotice(Context context, int motion, boolean loop) {
        // A repeated code returns here even when a non-looping clip has already finished, so that
        // notice stays silent until release or a different code.
        if (mMotion == motion) return;

        Log.d(TAG, "playNotice() >> motion = " + motion);

        // mMotion is set before the switch, so a code with no case still blocks repeats of itself
        // while any earlier clip keeps playing.
        mMotion = motion;
        switch (motion) {
            // Both cases play the same raw resource and differ only in the motion code they
            // record.
            case POS_ERROR:
                play(context, R.raw.fxc_kh_smart_prepare_notice, loop);
                break;
            case RECORD_PREPARE:
                play(context, R.raw.fxc_kh_smart_prepare_notice, loop);
                break;
        }
    }

    private void play(Context context, int rawId, boolean loop) {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // 请求音频焦点
        AudioManager audioManager = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };

        audioManager.requestAudioFocus(
                //  音频焦点变化监听
                audioFocusChangeListener
                //  音乐音频流
                , AudioManager.STREAM_MUSIC
                //  获取永久性音频焦点
                , AudioManager.AUDIOFOCUS_GAIN);

        // The player is created with the caller's context, while the audio service above is taken
        // from the application context.
        mMediaPlayer = MediaPlayer.create(context, rawId);
        mMediaPlayer.setLooping(loop);
        // 播放音乐
        mMediaPlayer.start();
    }
}
