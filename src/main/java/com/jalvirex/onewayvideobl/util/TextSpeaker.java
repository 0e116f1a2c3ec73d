/*
 * Reveals a text one character at a time by driving a RecordTimerTask whose interval is maxTime
 * divided by the text length. Content and maxTime must be set before start. Each timer event
 * advances index and passes the character there to the SpeakerListener, or an empty string once
 * past the end. stop, also called when the timer ends, drops the timer and rewinds to the first
 * character.
 */
package com.jalvirex.onewayvideobl.util;

import android.text.TextUtils;

/**
 * 通过定时任务逐字回调,模拟播报的文字显示
 */
public class TextSpeaker {

  private String content;
  private int maxTime;
  private boolean start = false;
  private RecordTimerTask timerTask;
  private int index = 0;
  private SpeakerListener listener;

  public interface SpeakerListener {

    void onSpeaking(String currentText);
  }

  private String getCurrText() {
    // An index outside the text yields "" instead of throwing.
    if (index >= 0 && index < content.length()) {
      return content.substring(index, index + 1);
    }
    return "";
  }


  public synchronized void start() {
    // Validation and the delay run before the running check, so invalid settings throw even while
    // already started.
    int delay = compute();
    if (start) return;

    start = true;
    index = 0;
    timerTask = new RecordTimerTask(maxTime, timerListener);
    timerTask.setDelay(delay);
    timerTask.start();
  }

  /**
   * 停止计时并重置播报位置
   */
  public synchronized void stop() {
    if (timerTask != null) {
      timerTask.stop();
      timerTask = null;
    }
    index = 0;
    start = false;
  }

  private int compute() {
    if (TextUtils.isEmpty(content)) {
      throw new IllegalStateException("content is null");
    }
    if (maxTime < 1) {
      throw new IllegalStateException("maxTime must > 1");
    }
    // Integer division: maxTime 1000 over 3 characters gives 333 ms per character. A maxTime
    // smaller than the length gives the minimum of 1.
    return Math.max(1, maxTime / content.length());
  }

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


  /**
   * With content "abc" and maxTime 1000 the delay is 333. Start emits "a", and ticks at 333 and
   * 666 emit "b" and "c". The tick at 999 emits "". The tick at 1332 reaches onCountStop, which
   * emits "" and stops.
   */
  private RecordTimerTask.TimerListener timerListener = new RecordTimerTask.TimerListener() {

    @Override
    public void onCountStart() {
      if (listener != null) {
        listener.onSpeaking(getCurrText());
      }
    }

    @Override
    public void onCounting(int count, String time) {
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
      // The timer has already stopped itself before this callback, so timerTask.stop here only
      // drops the reference.
      stop();
    }
  };

}
