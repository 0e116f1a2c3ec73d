package com.android.thinkive.framework.compatible;

import android.content.Context;

/**
 * What a scheduled task is given when it runs: the application context.
 */
public class MessageAction {

    private final Context context;

    public MessageAction(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
