package com.android.thinkive.framework.compatible;

import android.content.Context;

import com.android.thinkive.framework.ThreadManager;

/**
 * Runs scheduled tasks on the framework's worker threads.
 */
public class TaskScheduler {

    private final Context context;

    public TaskScheduler(Context context) {
        this.context = context;
    }

    public void start(final CallBack.SchedulerCallBack task) {
        ThreadManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                task.handler(new MessageAction(context));
            }
        });
    }
}
