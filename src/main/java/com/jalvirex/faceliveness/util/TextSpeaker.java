/*
 * Reveals content one character at a time over maxTime. start() derives a per-character delay and
 * runs a RecordTimerTask with that delay and with maxTime as its limit. Each timer callback
 * advances index and passes the character at it to the listener. The first callback runs inside
 * start() and the rest come from the main thread. Content and maxTime must be set before start().
 */
package com.jalvirex.faceliveness.util;

import android.text.TextUtils;

public class TextSpeaker {

    private String content;
    private int maxTime;
    private SpeakerListener listener;

    private boolean start = false;
    private RecordTimerTask timerTask;

    private int index = 0;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public SpeakerListener getListener() {
        return listener;
    }

    public void setListener(SpeakerListener listener) {
        this.listener = listener;
    }

    private RecordTimerTask.TimerListener timerListener = new RecordTimerTask.TimerListener() {
        @Override
        public void onCountStart() {
            if (listener != null)
                listener.onSpeaking(getCurrText());
        }

        @Override
        public void onCounting(int mTimeCount, String timeString) {
            // With "abc" and maxTime 1000 the delay is 333: start gives "a", ticks at 333 and 666
            // give "b" and "c", and later ticks give "".
            index ++;
            if (listener != null)
                listener.onSpeaking(getCurrText());
        }

        @Override
        public void onCountStop() {
            index ++;
            if (listener != null) listener.onSpeaking(getCurrText());
            // The timer has already stopped itself at this point; this call resets index and start
            // so start() works again.
            stop();
        }
    };

    private String getCurrText(){
        // An index past the end gives "" rather than throwing.
        if (index >=0 && index < this.content.length()){
            return this.content.substring(index, index + 1);
        }else{
            return "";
        }
    }

    public synchronized void start() {
        // Runs before the running check, so bad settings throw even while already started.
        int delay = compute();
        if (start){
            return;
        }
        start = true;
        index = 0;
        timerTask = new RecordTimerTask(this.maxTime, timerListener);
        timerTask.setDelay(delay);
        timerTask.start();
    }

    public synchronized void stop(){
        if (timerTask != null){
            timerTask.stop();
            timerTask = null;
        }
        index = 0;
        start = false;
    }

    // Time per character, so the whole content is spoken within maxTime
    private int compute() {
        if (TextUtils.isEmpty(content)) {
            throw new IllegalStateException("content is null");
        }
        if (maxTime < 1) {
            throw new IllegalStateException("maxTime must > 1");
        }
        // Integer division. A maxTime of 1000 with 3 characters gives 333 per character, and a
        // maxTime smaller than the length gives the minimum of 1.
        return Math.max(1, maxTime / content.length());
    }




    public interface SpeakerListener{
        void onSpeaking(String str);
    }
}
