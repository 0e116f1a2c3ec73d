/*
 * Clears the mLastSrvView field of InputMethodManager by reflection so the manager drops its
 * reference to a view. The Field is looked up once and cached in a static, and once
 * reflectionEnabled is false every later call returns at once.
 */
package com.gartalix.gwms_client.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 通过反射清除 InputMethodManager 中的 mLastSrvView 引用
 *
 */
public class InputMethodUtils {
    private static boolean reflectionEnabled = true;
    private static Field srvViewField;

    public static void fixInputMethodLeak(Context destContext) {
        if (!reflectionEnabled) {
            return;
        }

        InputMethodManager imm = (InputMethodManager)
            destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] reflectFields = new String[]{"mLastSrvView"};
        for (String reflectField : reflectFields) {
            try {
                // getDeclaredField throws NoSuchFieldException rather than returning null. The
                // catch below prints it and srvViewField stays null, so the lookup is tried again
                // on the next call.
                if (srvViewField == null) {
                    srvViewField = imm.getClass().getDeclaredField(reflectField);
                }
                if (srvViewField == null) {
                    reflectionEnabled = false;
                    break;
                }
                // setAccessible lets the write go through on a non-public field; any failure is
                // caught as Throwable and printed.
                srvViewField.setAccessible(true);
                srvViewField.set(imm, null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
