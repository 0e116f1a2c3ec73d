/*
 * Counts recording time in ticks. A daemon Timer fires every delay milliseconds, and each tick
 * posts message 0 to a Handler on the main looper. That Handler increments the count and passes
 * it, with a mm:ss string, to the TimerListener. onCountStart runs on the thread that calls start,
 * before the first tick. Counting stops itself once count times delay reaches recordMaxTime, which
 * calls stop and then onCountStop.
 */
package com.jalvirex.onewayvideo.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制计时器
 */
public class RecordTimerTask extends TimerTask {
    // 是否开始计时
    private boolean start = false;
    private Timer mTimer;
    // 计时次数
    private int mTimeCount;
    private int recordMaxTime;
    private TimerListener listener;
    /**
     * Tick period in milliseconds. start passes it to schedule, so setDelay only takes effect if
     * it is called before start.
     */
    private int delay = 1000;


    public RecordTimerTask(int recordMaxTime, TimerListener listener) {
        this.recordMaxTime = recordMaxTime;
        this.listener = listener;
    }


    /**
     * Each start schedules a new TimerTask that runs this one, so start can follow stop on the
     * same instance.
     */
    public void start() {
        if(start){
            return;
        }

        start = true;
        mTimeCount = 0;

        if (mTimer == null) {
            // A daemon timer, so it does not keep the process alive by itself.
            mTimer = new Timer(true);
        }

        listener.onCountStart();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                RecordTimerTask.this.run();
            }
        }, delay, delay);
    }


    public void stop() {
        if (!start || mTimer == null) {
            return;
        }

        start = false;
        // Drops ticks already queued on the main looper but not yet handled.
        handler.removeMessages(0);
        mTimer.cancel();
        mTimer = null;
    }

    @Override
    public void run() {
        // Only posts, so the counting and every onCounting and onCountStop call run on the main
        // thread, not on the timer thread.
        handler.sendEmptyMessage(0);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public interface TimerListener {
        void onCountStart();
        void onCounting(int count,String timeString);
        void onCountStop();
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mTimeCount++;
            // Example: recordMaxTime 5000 and delay 1000 give onCounting for counts 1 to 4, and
            // the fifth tick (5 × 1000 = 5000) stops.
            if ((mTimeCount*delay) < recordMaxTime) {
                listener.onCounting(mTimeCount,getTimeString(mTimeCount));
            } else {
                stop();
                listener.onCountStop();
            }
        }
    };

    @NonNull
    private String getTimeString(int rTime) {
        String timeString = null; //设置录制时间
        if (rTime < 60) {
            if (rTime < 10) {
                timeString = "00:0" + rTime;
            } else {
                timeString = "00:" + rTime;
            }
        } else {
            int seconds = rTime % 60;
            int minutes = rTime / 60;
            if (seconds < 10) {
                timeString = ("0" + minutes) + (":0" + seconds);
            } else {
                timeString = ("0" + minutes) + (":" + seconds);
            }
        }
        return timeString;
    }
}
