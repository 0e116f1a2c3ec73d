/*
 * Emits a tick every delay milliseconds after start(): the Timer thread calls run(), which posts
 * an empty message, and the main-thread handler increments mTimeCount and reports it with an mm:ss
 * label. The count ends once mTimeCount times delay reaches recordMaxTime. The start flag and
 * mTimer are shared by start() and stop(), and setDelay only affects the next start().
 */
package com.jalvirex.faceliveness.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts elapsed ticks on a daemon Timer and hands each tick to the main looper, so listener
 * callbacks run on the UI thread. Each start schedules a new TimerTask that runs this one, so an
 * instance can be started again after stop().
 */
public class RecordTimerTask extends TimerTask {

    private Timer mTimer;
    private TimerListener listener;
    private int recordMaxTime;
    private boolean start = false;
    private int mTimeCount;
    private int delay = 1000;

    public RecordTimerTask(int recordMaxTime, TimerListener listener) {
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
            // A TimerTask can be scheduled only once, so a fresh wrapper is scheduled on each
            // start while this object stays reusable.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    RecordTimerTask.this.run();
                }
            }, delay, (long) delay);
        }
    }


    public void stop(){
        if (start && mTimer != null) {
            start = false;
            // Discards ticks already queued so none is handled after stopping; the cancelled Timer
            // is dropped because a cancelled Timer cannot schedule again.
            handler.removeMessages(0);
            mTimer.cancel();
            mTimer = null;
        }
    }

    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            mTimeCount++;
            // The comparison is in milliseconds: with delay 1000 and recordMaxTime 5000, ticks 1
            // to 4 call onCounting and tick 5 stops the count.
            if (mTimeCount * delay < recordMaxTime) {
                listener.onCounting(mTimeCount, getTimeString(mTimeCount));

            } else {
                // Stopping first clears start, so onCountStop may call start() again.
                stop();
                listener.onCountStop();
            }
        }
    };

    @Override
    public void run() {
        handler.sendEmptyMessage(0);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }


    @NonNull
    private String getTimeString(int mTimeCount) {
        String timeString;
        if (mTimeCount < 60) {
            String stringBuilder;
            if (mTimeCount < 10) {
                stringBuilder = "00:0" + mTimeCount;
            } else {
                stringBuilder = "00:" + mTimeCount;
            }
            timeString = stringBuilder;
        } else {
            // For 75 ticks, sValue is 15 and mValue is 1, giving "01:15"; below 60, a count of 5
            // gives "00:05".
            int sValue = mTimeCount % 60;
            int mValue = mTimeCount / 60;
            if (sValue < 10) {
                timeString = "0" + mValue + ":" + "0" + sValue;
            } else {
                timeString = "0" + mValue + ":" + sValue;
            }
        }
        return timeString;
    }



    public interface TimerListener{
        void onCountStart();
        void onCountStop();
        void onCounting(int mTimeCount, String timeString);
    }
}
