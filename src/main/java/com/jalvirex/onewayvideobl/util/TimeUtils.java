/*
 * Formats a count of seconds as minutes:seconds, in two variants that differ in how minutes are
 * padded.
 */
package com.jalvirex.onewayvideobl.util;

public class TimeUtils {

  public static String getTimeString(int duration) {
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
        // getTimeString always prefixes "0" to the minutes: 65 gives minute 1, second 5, so
        // "01:05".
        time = "0" + minute + ":0" + second;
        //如果秒数不小于10,时间格式为 0x:xx
      } else {
        time = "0" + minute + ":" + second;
      }
    }
    return time;
  }

  //根据总时长，格式化播放进度
  public static String calculateTime(int duration) {
    String rs = null;
    // calculateTime pads minutes only below 10, so 65 gives "01:05" and 600 gives "10:00". Below
    // 60 it matches getTimeString, 7 giving "00:07".
    if (duration >= 60) {
      // 达到一分钟，转换为 分:秒
      int m = duration / 60;
      int s = duration % 60;

      if (m >= 0 && m < 10) {
        if (s >= 0 && s < 10) {
          //0m:0s
          rs = "0" + m + ":" + "0" + s;
        } else {
          //0m:ss
          rs = "0" + m + ":" + s;
        }
      } else {
        if (s >= 0 && s < 10) {
          //mm:0s
          rs = m + ":" + "0" + s;
        } else {
          //mm:ss
          rs = m + ":" + s;
        }
      }
    } else if (duration < 60) {
      if (duration >= 0 && duration < 10) {
        //00:01-09
        rs = "00" + ":" + "0" + duration;
      } else {
        //00:10
        rs = "00" + ":" + duration;
      }
    }
    return rs;
  }
}
