/*
 * Reveals a text one character at a time over maxTime milliseconds by driving a RecordTimerTask
 * whose tick period is maxTime divided by the text length. setContent and setMaxTime must be
 * called before start, which checks both. start resets the index, and the first character reaches
 * the SpeakerListener at once. Each later tick advances the index and passes the character there,
 * and the final tick also stops everything so start can run again.
 */
package com.jalvirex.onewayvideo.util;

import android.text.TextUtils;

public class TextSpeaker {

    private boolean start = false;
    private String content;
    private int maxTime;
    private SpeakerListener listener;
    private RecordTimerTask timerTask;
    /**
     * Position of the character being passed on; start and stop put it back to 0.
     */
    private int index=0;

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

    public interface SpeakerListener {
        void onSpeaking(String currText);
    }

    public TextSpeaker(){

    }

    /**
     * Bridges timer callbacks to the SpeakerListener. Only onCountStart passes a character without
     * first moving the index.
     */
    private RecordTimerTask.TimerListener timerListener = new RecordTimerTask.TimerListener() {
        @Override
        public void onCountStart() {
            if (listener != null) {
                listener.onSpeaking(getCurrText());
            }
        }

        @Override
        public void onCounting(int count, String timeString) {
            index++;
            if (listener != null) {
                listener.onSpeaking(getCurrText());
            }
        }

        @Override
        public void onCountStop() {
            index++;
            if (listener != null) {
                listener.onSpeaking(getCurrText());
            }

            // Nested inside the timer's own stop handling: the task is already stopped, so its
            // stop returns early and only this object's state is reset.
            stop();
        }
    };

    private String getCurrText() {
        String text;
        // Out of range gives an empty string. Example: 10 characters and maxTime 5000 give delay
        // 500, ticks 1 to 9 show characters 1 to 9, and tick 10 stops with index 10, passing "".
        if(index>=0&&index<content.length()){
            text = content.substring(index,index+1);
        }else{
            text = "";
        }
        return text;
    }

    public synchronized void start() {
        // compute runs before the start check, so empty content or a maxTime below 1 throws even
        // while already running.
        int delay = compute();

        if(start){
            return;
        }

        start = true;
        index=0;

        // A new timer for each start; stop drops the old one.
        timerTask = new RecordTimerTask(maxTime,timerListener);
        timerTask.setDelay(delay);
        timerTask.start();
    }


    public synchronized void stop() {
        if (timerTask != null) {
            timerTask.stop();
            timerTask = null;
        }
        index=0;
        start = false;
    }


    /**
     * Gives the time per character. With maxTime 5000 and 10 characters each one lasts 500.
     * When maxTime is shorter than the content, integer division gives 0, so the minimum of 1 is
     * used, as Timer.schedule refuses a zero period.
     */
    private int compute(){

        if(TextUtils.isEmpty(content)){
            throw new IllegalStateException("content is null");
        }
        if(maxTime<1){
            throw new IllegalStateException("maxTime must > 1");
        }

        return Math.max(1, maxTime/content.length());
    }

}
