package com.android.thinkive.framework.compatible;

/**
 * Callbacks of the older framework interface.
 */
public interface CallBack {

    /**
     * A task run by the TaskScheduler on a worker thread.
     */
    interface SchedulerCallBack {
        void handler(MessageAction messageAction);
    }
}
