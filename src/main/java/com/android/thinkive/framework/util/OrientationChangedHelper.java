/*
 * Delivers device-orientation changes, snapped to portrait, landscape and their reverses, to
 * registered listeners. The singleton's constructor enables a private OrientationEventListener on
 * the framework context, so sensor events start with the first getInstance call. The inner
 * listener reads the auto-rotate setting on every event and notifies listeners only when the
 * snapped orientation differs from the last one it reported.
 */
package com.android.thinkive.framework.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.thinkive.framework.JalvirexInitializer;

import java.util.ArrayList;

public class OrientationChangedHelper {

    private static OrientationChangedHelper mSensorHelper;
    private OrientationChangedHelper() {
        // Field initializers run before this body, so the listener list already exists when events
        // start arriving.
        MyOrientoinListener myOrienListener = new MyOrientoinListener(JalvirexInitializer.getInstance().getContext());
        myOrienListener.enable();
    }

    public static OrientationChangedHelper getInstance() {
        if (mSensorHelper == null) {
            synchronized (OrientationChangedHelper.class) {
                if (mSensorHelper == null) {
                    mSensorHelper = new OrientationChangedHelper();
                }
            }
        }
        return mSensorHelper;
    }


    /**
     * ArrayList allows duplicates, so a listener registered twice is notified twice, and each
     * remove takes out one occurrence.
     */
    private ArrayList<OrientationChangedListener> rotationVectorListeners =  new ArrayList<>();

    /**
     * 获取自动旋转是否开启
     */
    public int getRotationStatus(){
        int status = 0;
        try {
            // ACCELEROMETER_ROTATION is 1 when auto-rotate is on; if the setting is missing,
            // status stays 0.
            status = Settings.System.getInt(
                    JalvirexInitializer.getInstance().getContext().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status;
    }

    public void registerRotationListener(OrientationChangedListener rotationListener) {
        rotationVectorListeners.add(rotationListener);
    }

    public void unRegisterRotationListener(OrientationChangedListener rotationListener) {
        rotationVectorListeners.remove(rotationListener);
    }

    public interface OrientationChangedListener {
        /**
         * 当角度在阈值内时，判定UI切换成横竖屏
         * @param orientation
         */
        void onOrientationChanged(boolean rotationStatus, int orientation);
    }

    private class MyOrientoinListener extends OrientationEventListener {

        private MyOrientoinListener(Context context) {
            super(context);
        }

        /**
         * Starts as portrait, so a first reading in the portrait range produces no callback.
         */
        private int currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        @Override
        public void onOrientationChanged(int arg0) {

            // The setting is read on every sensor event and is passed to listeners as status == 1.
            int status = getRotationStatus();

            // Exact boundaries 45, 135, 225 and 315, and the unknown value -1 reported when the
            // device lies flat, match no branch and are ignored. Each branch notifies all
            // listeners before it records the new orientation.
            if ((arg0 >= 0) && (arg0 < 45) || arg0 > 315) {  //portrait
                if (currentOrientation !=  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    for (int adapterPosition = 0; adapterPosition < rotationVectorListeners.size(); adapterPosition++) {
                        rotationVectorListeners.get(adapterPosition).onOrientationChanged(status==1,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
            } else if ((arg0 > 225) && (arg0 < 315)) { //landspace
                if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    for (int adapterPosition = 0; adapterPosition < rotationVectorListeners.size(); adapterPosition++) {
                        rotationVectorListeners.get(adapterPosition).onOrientationChanged(status==1,ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            } else if ((arg0 > 45) && (arg0 < 135)) {// 反向横屏   ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    for (int adapterPosition = 0; adapterPosition < rotationVectorListeners.size(); adapterPosition++) {
                        rotationVectorListeners.get(adapterPosition).onOrientationChanged(status==1,ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
            } else if ((arg0 > 135) && (arg0 < 225)) { //反向竖屏   ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    for (int adapterPosition = 0; adapterPosition < rotationVectorListeners.size(); adapterPosition++) {
                        rotationVectorListeners.get(adapterPosition).onOrientationChanged(status==1,ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                    currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
            }
        }
    }
}
