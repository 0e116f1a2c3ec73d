// Stand-in for the Taobao Agoo push SDK: TaobaoRegister; it keeps the configuration tag and registers nothing.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    private static String configTag;

    public static void setAccsConfigTag(Context context, String tag) {
        configTag = tag;
    }
}
