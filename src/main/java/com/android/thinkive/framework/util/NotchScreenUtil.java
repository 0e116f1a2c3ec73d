/*
 * Works out the size of the screen's display cutout in pixels as a {width, height} pair.
 * getNotchDimensionPixelSize is the entry point: on API 28 and later it reads the first cutout
 * rectangle from the current activity's window insets. On older releases it matches Build.BRAND to
 * one of the DEVICE_BRAND_* constants and pairs that brand's hasNotchInScreenAt* check with its
 * getNotchSizeAt* method. The brand checks read a system property, call a vendor class by
 * reflection or query a package-manager feature, and any failure counts as "no notch". When no
 * cutout is found, every path gives back {0, 0}.
 */
package com.android.thinkive.framework.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemProperties;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.View;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.util.logger.Logger;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 刘海屏、水滴屏判断
 *
 */

public final class NotchScreenUtil {

    /**
     * vivo 屏幕特性标识：圆角、刘海
     */
    public static final int ROUNDED_IN_SCREEN_VOIO      = 0x00000008;
    /**
     * Bit flag passed to the vivo FtFeature.isFeatureSupport call in hasNotchInScreenAtVivo; the
     * rounded-corner flag above is not read in this class.
     */
    public static final int NOTCH_IN_SCREEN_VOIO        = 0x00000020;

    /**
     * Values returned by getDeviceBrand, which returns 0 for any other brand.
     */
    public static final int DEVICE_BRAND_OPPO      = 1;
    public static final int DEVICE_BRAND_HUAWEI    = 2;
    public static final int DEVICE_BRAND_VIVO      = 3;
    public static final int DEVICE_BRAND_XIAOMI    = 4;

    /*通过系统属性，判断小米设备是否有刘海
         */
    public static boolean hasNotchInScreenAtXaomi() {
        // A missing property yields the default 0, so devices without it report no notch.
        int notch = SystemProperties.getInt("ro.miui.notch", 0);
        return notch==1;
    }

    /**
     * 全面屏 小米 刘海屏幕高度,得到的值是px值
     */

    public static int[] getNotchSizeAtXiaomi(Context context) {

        // Only the height slot is filled, from the framework's status bar height dimen; the width
        // stays 0. If the dimen is not found, getIdentifier returns 0 and the result stays {0, 0}.
        int[] ret = new int[]{0, 0};
        //获取状态栏高度的资源id
        int notchHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            notchHeight = context.getResources().getDimensionPixelSize(resourceId);
            ret[1] = notchHeight;
        }

        return ret;
    }

    /**
     * @param context
     * @return 华为刘海屏是否开启，开启了是刘海屏然后的显示
     */
    public static boolean hasNotchInScreenAtHuawei(Context context) {
        boolean ret ;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Any reflection failure, including the call itself throwing or a non-boolean result,
            // falls into a catch below and yields false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
            Logger.d(TAG, "this Huawei device has notch in screen？" + ret);//true，有刘海
        } catch (ClassNotFoundException e) {
            ret = false;
            Logger.e(TAG, "hasNotchInScreen ClassNotFoundException", e);
        } catch (NoSuchMethodException e) {
            ret = false;
            Logger.e(TAG, "hasNotchInScreen NoSuchMethodException", e);
        } catch (Exception e) {
            ret = false;
            Logger.e(TAG, "hasNotchInScreen Exception", e);
        }
        return ret;
    }

    /**
     * 华为 刘海屏幕高度,得到的值是px值
     */

    public static int[] getNotchSizeAtHuawei(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // If the lookup, invoke or cast fails, ret keeps its initial {0, 0}, and the return in
            // finally hands that back instead of an exception.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Logger.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 判断 OPPO 是否为刘海屏机型，刘海屏的高度为80px
     *
     */
    public static boolean hasNotchInScreenAtOppo(Context context) {

        // Depends only on the system feature string being declared, with no reflection, so it
        // cannot throw here.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");

    }

    /**
     * OPPO 刘海屏幕高度
     */
    public static int[] getNotchSizeAtOppo() {
        int[] ret = new int[]{0, 0};
        // Fixed height of 80 px with width 0, taken as given rather than measured.
        ret[1]=80;
        return ret;

    }
    /**
     * 判断 Vivo 是否为刘海屏机型
     */
    public static boolean hasNotchInScreenAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("com.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport",int.class);
            // Asks for the notch flag only; failures are logged and the method reports false.
            ret = (boolean) get.invoke(FtFeature,NOTCH_IN_SCREEN_VOIO);
            Logger.d(TAG, "this VIVO device has notch in screen？" + ret);//true，有刘海
        } catch (ClassNotFoundException e) {
            ret = false;
            Logger.e(TAG, "hasNotchInScreen ClassNotFoundException", e);
        } catch (NoSuchMethodException e) {
            ret = false;
            Logger.e(TAG, "hasNotchInScreen NoSuchMethodException", e);
        } catch (Exception e) {
            ret = false;
            Logger.e(TAG, "hasNotchInScreen Exception", e);
        }
        return ret;
    }

    /**
     * VOIO 刘海屏幕高度
     */
    public static int[] getNotchSizeAtVivo(Context context) {
        int[] ret = new int[]{0, 0};
        // A fixed 32 dp height converted for the current density; at density 3.0 this gives 96 px.
        ret[1] = dp2px(context,32);

        return ret;
    }

        private static int dp2px(Context context, int dp) {
            // applyDimension multiplies by the display density, and the int cast truncates any
            // fraction.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                    .getResources().getDisplayMetrics());
        }

           @SuppressLint("DefaultLocale")
    public static int getDeviceBrand() {
        int deviceBrand = 0;
        // The brand is trimmed and upper-cased before the contains checks, which run in order so
        // the first match wins; an unmatched brand returns 0.
        String MANUFACTURER = Build.BRAND.trim().toUpperCase();
        if (MANUFACTURER.contains("HUAWEI")) {
            deviceBrand = DEVICE_BRAND_HUAWEI;
            Logger.d("device brand", "HUAWEI");
        } else if(MANUFACTURER.contains("OPPO")) {
            deviceBrand = DEVICE_BRAND_OPPO;
            Logger.d("device brand", "OPPO");
        } else if(MANUFACTURER.contains("VIVO")) {
            deviceBrand = DEVICE_BRAND_VIVO;
            Logger.d("device brand", "VIVO");
        }else if(MANUFACTURER.contains("XIAOMI")||MANUFACTURER.contains("Xiaomi")){
            deviceBrand = DEVICE_BRAND_XIAOMI;
        }

        return deviceBrand;
    }
    /**
     * 刘海屏尺寸
     * @param context 上下文
     * @return int[] 刘海所占宽度和高度
     */
    public static int[] getNotchDimensionPixelSize(Context context) {
        // DisplayCutout and getBoundingRects exist from API 28, so only these releases use the
        // platform insets.
        if (Build.VERSION.SDK_INT >= 28) {
            // Relies on JalvirexInitializer having recorded a current activity; the context
            // parameter is not used on this path.
            Activity curActivity = JalvirexInitializer.getInstance().getCurActivity();
            int notchWidth = 0;
            int notchHeight = 0;
            View decorView = curActivity.getWindow().getDecorView();
            // Root insets are null until the decor view is attached to a window, so calling this
            // too early gives {0, 0}.
            if (decorView == null || decorView.getRootWindowInsets() == null) {
                return new int[]{0, 0};
            }
            DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
            if (displayCutout == null) {
                return new int[]{0, 0};
            }

            List<Rect> rects = null;
            if (Build.VERSION.SDK_INT >= 28) {
                rects = displayCutout.getBoundingRects();
            }
            if (rects == null || rects.size() == 0) {
                return new int[]{0, 0};
            }

            // Only the first cutout rectangle is measured; a rect from (420,0) to (660,80) gives
            // {240, 80}.
            Rect rect = rects.get(0);
            notchWidth = rect.right - rect.left;
            notchHeight = rect.bottom - rect.top;
            int[] ret = new int[]{notchWidth, notchHeight};
            return ret;
        } else {
            // Each brand is checked in turn. If a brand matches but its notch check fails, the
            // later branches do not match either, so the result falls through to {0, 0}.
            if(DEVICE_BRAND_HUAWEI == getDeviceBrand()) {
                if (hasNotchInScreenAtHuawei(context)) {
                    return getNotchSizeAtHuawei( context);
                }
            }
            if(DEVICE_BRAND_XIAOMI == getDeviceBrand()) {
                if (hasNotchInScreenAtXaomi()) {
                    return getNotchSizeAtXiaomi( context);
                }
            }
            if(DEVICE_BRAND_OPPO == getDeviceBrand()) { if (hasNotchInScreenAtOppo(context)) {
                    return getNotchSizeAtOppo();
                }
            }
            if(DEVICE_BRAND_VIVO == getDeviceBrand()) { if (hasNotchInScreenAtVivo(context)) {
                    return getNotchSizeAtVivo( context);
                }
            }
            return new int[]{0, 0};
        }
    }

    /**
     * Log tag used by the reflection-based checks.
     */
    private static final String TAG = "NotchScreenUtil";


}
