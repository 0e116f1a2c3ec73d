/*
 * Null-safe checks for lists, strings and object references, a scan of form views for empty
 * visible text, and a boolean-to-flag conversion.
 */
package com.gartalix.openaccount.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class ValidationUtils {
    /**
     * 判断 集合 不为空
     *
     */
    public static boolean isNotEmpty(List<?> list) {
        return (list != null && list.size() > 0);
    }

    /**
     * 判断 集合 为空
     */
    public static boolean isEmpty(List<?> list) {
        return (list == null || list.size() == 0);
    }

    /**
     * 判断 字符串 为空
     */
    public static boolean isBlank(String string) {
        // Trims first, so a string of only spaces counts as blank; for example, "  " returns true.
        return (string == null || "".equals(string.trim()));
    }

    /**
     * 判断 字符串 不为空
     */
    public static boolean isNotBlank(String string) {
        return (!isBlank(string));
    }

    /**
     * Returns true at the first shown view whose trimmed text is empty. Views hidden by themselves
     * or by an ancestor are skipped, and views that are not TextViews are never counted.
     */
    public static boolean hasEmptyVisibleField(View... views) {
        for (View v : views) {
            if (v.isShown()) {
                if (v instanceof EditText) {
                    if (TextUtils.isEmpty(((EditText) v).getText().toString().
                            trim())) {
                        return true;
                    }
                } else if (v instanceof TextView) {
                    if (TextUtils.isEmpty(((TextView) v).getText().toString().
                            trim())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String booleanToString(boolean bool){

        // Maps true to "1" and false to "0".
        return bool?"1":"0" ;
    }
//    判断引用数据类型是否为空
    public static boolean isNotNull(Object reference){
        return (reference != null);
    }
    public static boolean isNull(Object object){
        return (object== null);
    }
}
