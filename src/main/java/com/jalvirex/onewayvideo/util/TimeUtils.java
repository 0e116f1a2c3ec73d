/*
 * Formats a count of seconds as minutes:seconds text. The two methods give the same result below
 * 600 seconds and differ in how they pad minutes of 10 or more.
 */
package com.jalvirex.onewayvideo.util;

public class TimeUtils {

    /**
     * Always puts a 0 before the minutes: 125 gives 02:05 and 600 gives 010:00.
     */
    public static String getTimeString(int rTime) {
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

    /**
     * Pads minutes only below 10: 125 gives 02:05, 600 gives 10:00 and 3725 gives 62:05.
     */
    public static String calculateTime(int rTime) {
        String timeString = null; //设置录制时间

        if (rTime >= 60) {
            int minutes = rTime / 60;
            int seconds = rTime % 60;
            if (minutes >= 0 && minutes < 10) {
                if (seconds >= 0 && seconds < 10) {
                    timeString = "0" + minutes + ":0" + seconds;
                } else {
                    timeString = "0" + minutes + ":" + seconds;
                }
            } else {
                if (seconds >= 0 && seconds < 10) {
                    timeString = minutes + ":0" + seconds;
                } else {
                    timeString = minutes + ":" + seconds;
                }
            }
        } else if(rTime < 60) {
            if (rTime >= 0 && rTime < 10) {
                timeString = "00:0" + rTime;
            } else {
                timeString = "00:" + rTime;
            }
        }

        return timeString;
    }
}
