/*
 * Stateless static helpers: dp and pixel conversion by screen density, a centered custom toast,
 * the installed version of the call-center package, broadcasts with optional extras,
 * minute-precision date text, and hour-minute-second duration text.
 */
package com.gartalix.openaccount.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gartalix.openaccount.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UiUtils {
    /**
     * Scales by display density and adds 0.5 before truncating, which rounds positive values to
     * the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px.
     */
    public static int dpToPx(Context c, float value) {
        float scale = c.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Same rounding in reverse: 28 px at density 2.75 is 10.18 + 0.5, truncated to 10 dp.
     */
    public static int pxToDp(Context c, float value) {
        float scale = c.getResources().getDisplayMetrics().density;
        return (int) (value / scale + 0.5f);
    }

    /**
     * 显示居中的自定义 Toast
     *
     */
    public static void showToast(String content,
                                 Activity activity) {

        // Replaces the standard toast view with the inflated common_toastview layout and centers
        // it with no offset.
        Toast toast = new Toast(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.common_toastview, null);

        TextView txtToast = (TextView) layout.findViewById(R.id.txt_toast);
        txtToast.setText(content);

        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 获取已安装的 com.bairuitech.callcenter 版本号名称
     */
    public static String getAppVersion(Context ctx) {
        // Starts empty, so if the package is missing the method returns "" rather than a prefixed
        // name.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.bairuitech.callcenter", 0);
            versionName = pi.versionName;
            versionName = "Version:" + versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 发送带附加数据的广播
     */
    public static void sendBroadcastWithExtras(Context context, String action, Bundle data) {
        Intent intent = new Intent();
        // With null data, the intent carries only the action. The intent names no component, so
        // receivers match it by action alone.
        if (data != null)
            intent.putExtras(data);
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    public static String formatDateTime(Date date) {
        // Each call builds its own formatter, so calls on different threads never share one. Any
        // failure is printed and the method returns an empty string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String string = "";
        try {
            string = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return string;
    }

    public static Date parseDateTime(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // Returns null when the text does not parse, so callers must check the result.
        Date executeDate = null;
        try {
            executeDate = formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return executeDate;
    }

    public static void setBoldText(TextView textView) {
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(true);
    }


    /**
     * Splits seconds into hours, minutes and seconds and pads each value below 10 with a zero. For
     * 3725 this gives hour 1, minute 62 % 60 = 2 and second 5, so "01:02:05". Hours do not wrap at
     * 24.
     */
    public static String formatDuration(int durationtime) {
        String dtime = new String();
        String h, m, s;
        int hour = durationtime / 3600;
        int minute = (durationtime / 60) % 60;
        int second = durationtime % 60;
        h = (hour >= 10) ? (hour + "") : ("0" + hour);
        m = (minute >= 10) ? (minute + "") : ("0" + minute);
        s = (second >= 10) ? (second + "") : ("0" + second);

        dtime = h + ":" + m + ":" + s;
        return dtime;
    }

    /**
     * Same split and padding, with Chinese unit marks instead of colons: 3725 gives "01时02分05秒".
     */
    public static String formatDurationChinese(int durationtime) {
        String dtime = new String();
        String h, m, s;
        int hour = durationtime / 3600;
        int minute = (durationtime / 60) % 60;
        int second = durationtime % 60;
        h = (hour >= 10) ? (hour + "") : ("0" + hour);
        m = (minute >= 10) ? (minute + "") : ("0" + minute);
        s = (second >= 10) ? (second + "") : ("0" + second);

        dtime = h + "时" + m + "分" + s + "秒";
        return dtime;
    }
}
