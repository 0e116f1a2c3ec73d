/*
 * Counts ticks at a fixed interval and reports each one to a listener until elapsed time reaches a
 * maximum. start schedules a daemon Timer whose thread only posts an empty message to a
 * main-looper Handler. As a result, counting and every callback after onCountStart run on the main
 * thread. stop cancels the timer and drops queued ticks, and the start flag makes repeated start
 * or stop calls do nothing.
 */
package com.jalvirex.onewayvideobl.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 按固定间隔累计计数,达到最大时长后停止
 */
public class RecordTimerTask extends TimerTask {

  public interface TimerListener {

    void onCountStart();

    void onCounting(int count, String time);

    void onCountStop();
  }

  private boolean start;

  private Timer mTimer;
  private TimerListener listener;
  private int mTimeCount;
  private int recordMaxTime;

  private int delay = 1000;

  public RecordTimerTask(int recordMaxTime, TimerListener listener) {
    this.start = false;
    this.recordMaxTime = recordMaxTime;
    this.listener = listener;
  }

  public void start() {
    if (!start) {
      start = true;
      mTimeCount = 0;
      if (mTimer == null) {
        mTimer = new Timer(true);
      }

      listener.onCountStart();
      // A wrapper task delegating to run is scheduled because a Timer refuses a TimerTask that was
      // already scheduled; this lets start work again after stop.
      mTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          RecordTimerTask.this.run();
        }
      }, delay, delay);
    }
  }

  public void stop() {
    if (start && mTimer != null) {
      start = false;
      // Dropping pending messages discards a tick posted just before cancel, so no onCounting
      // follows the stop.
      handler.removeMessages(0);
      mTimer.cancel();
      mTimer = null;
    }
  }

  @Override
  public void run() {
    handler.sendEmptyMessage(0);
  }

  public void setDelay(int delay) {
    this.delay = delay;
  }

  Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      mTimeCount++;
      // With recordMaxTime 5000 and delay 1000, ticks 1 to 4 report onCounting. Tick 5 (5000, not
      // below 5000) stops the timer and reports onCountStop.
      if (mTimeCount * delay < recordMaxTime) {
        listener.onCounting(mTimeCount, getTimeString(mTimeCount));
      } else {
        stop();
        listener.onCountStop();
      }
    }
  };

  @NonNull
  private String getTimeString(int duration) {
    String time = null;
    //如果时间长度小于60秒
    if (duration < 60) {
      //如果秒数小于10,时间格式为 00:0x
      if (duration < 10) {
        time = "00:0" + duration;
        //如果秒数不小于10,时间格式为 00:xx
      } else {
        time = "00:" + duration;
      }
      //如果时间长度不小于60秒
    } else {
      //秒数
      int second = duration % 60;
      //分钟数
      int minute = duration / 60;
      //如果秒数小于10,时间格式为 0x:0x
      if (second < 10) {
        time = "0" + minute + ":0" + second;
        //如果秒数不小于10,时间格式为 0x:xx
      } else {
        time = "0" + minute + ":" + second;
      }
    }
    return time;
  }
}
