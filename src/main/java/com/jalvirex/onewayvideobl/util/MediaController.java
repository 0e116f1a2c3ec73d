/*
 * Plays a prompt sound through one shared MediaPlayer, owned by a single process-wide instance.
 * playNotice picks a raw resource for a motion code and hands it to play. play tears down any
 * earlier player, requests music-stream audio focus and starts a new one. mMotion keeps the last
 * code, so repeat requests are ignored until release clears it.
 */
package com.jalvirex.onewayvideobl.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.jalvirex.onewayvideobl.R;

/**
 * 提示音播放控制
 */
@SuppressWarnings("unused")
public final class MediaController {

  private static final String TAG = MediaController.class.getSimpleName();

  private static final int BLINK = 0;
  private static final int MOUTH = 1;
  private static final int NOD = 2;
  private static final int YAW = 3;
  public static final int POS_ERROR = -1;
  public static final int RECORD_PREPARE = -2;

  private MediaPlayer mMediaPlayer = null;

  /**
   * Integer.MAX_VALUE means nothing has been requested, so the first playNotice passes the
   * duplicate check; release restores it.
   */
  private int mMotion = Integer.MAX_VALUE;

  private MediaController() {
  }

  /**
   * 获取实例
   */
  public static MediaController getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * 释放
   */
  public synchronized void release() {
    if (mMediaPlayer == null) return;

    // The field is nulled after stop, reset and release, so the next play builds a fresh player.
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
    // A repeated code returns at once, so a looping prompt keeps playing instead of restarting.
    // mMotion is set even for codes the switch ignores, which then play nothing.
    if (mMotion == motion) return;

    Log.d(TAG, "playNotice() >> motion = " + motion);
    mMotion = motion;
    switch (motion) {
      case RECORD_PREPARE:
        play(context, R.raw.fxc_kh_smart_prepare_notice, loop);
        break;
      case POS_ERROR:
        play(context, R.raw.fxc_kh_smart_prepare_notice, loop);
        break;
    }
  }

  private void play(Context context, int rawId, boolean loop) {
    // 释放
    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
    AudioManager mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    mAudioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
      @Override
      public void onAudioFocusChange(int focusChange) {
      }
    },
        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    mMediaPlayer = MediaPlayer.create(context, rawId);
    mMediaPlayer.setLooping(loop);
    mMediaPlayer.start();
  }

  private static class InstanceHolder {

    /**
     * Created once, when the holder class is first loaded by getInstance.
     */
    private static final MediaController INSTANCE = new MediaController();
  }
}
