/*
 * Initialises the framework in four steps (context and main-thread handler, configuration, message
 * registry, hot-fix and optional X5), then acts as the shared holder the rest of the framework
 * reads: the current activity, tracked through lifecycle callbacks; an activity map keyed by class
 * name, which exit() finishes; and Volley request queues, one default and one per cache path, each
 * made on first use. exit() sets the static flag, tells the listeners, then finishes the
 * activities.
 */
package com.android.thinkive.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.compatible.TaskScheduler;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.hotfix.HotFixService;
import com.android.thinkive.framework.message.MessageService;
import com.android.thinkive.framework.util.Log;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the framework's application state: context, activity stack, main-thread handler, request
 * queues and task scheduler.
 */
public class JalvirexInitializerCoreProxy {

    /**
     * Static, so shared by every instance; initialzeStep1 clears it and exit() sets it.
     */
    private static boolean isExit;

    private Context mContext;
    /**
     * The activity created or resumed last; cleared only when that same activity is destroyed.
     */
    private Activity curActivity;
    private boolean signPrivacyAgreement;
    private boolean x5CoreInit;
    private Handler mHandler;
    private TaskScheduler mScheduler;
    private RequestQueue mRequestQueue;
    /**
     * Cache-path queues, made and read under this object's lock.
     */
    private final Map<String, RequestQueue> mCacheQueues = new HashMap<>();
    /**
     * Keyed by class name: pushing a second activity under the same name replaces the first, which
     * then leaves the map and is not finished by clearActivityStack.
     */
    private final LinkedHashMap<String, Activity> mActivityStack = new LinkedHashMap<>();
    private final List<JalvirexInitializer.JalvirexAppExitListener> mExitListeners = new ArrayList<>();

    /**
     * Order matters: step 2 loads the configuration that step 4 reads, and step 1 sets the context
     * and handler that getRequestQueue and runOnUiThread need.
     */
    public void initialze(Application app) {
        initialzeStep1(app);
        initialzeStep2(app);
        initialzeStep3(app);
        initialzeStep4(app);
    }

    /** Context, main-thread handler, scheduler and the current-activity tracking. */
    public void initialzeStep1(Application app) {
        isExit = false;
        mContext = app.getApplicationContext();
        // Bound to the main looper, so runnables posted from any thread run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mScheduler = new TaskScheduler(mContext);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                curActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroying some other activity leaves the current one in place.
                if (curActivity == activity) {
                    curActivity = null;
                }
            }
        });
    }

    /** The framework configuration (res/xml/tk_config.xml). */
    public void initialzeStep2(Application app) {
        ConfigManager.getInstance().init(app);
        // Debug logging turns on only for the exact text "true"; "TRUE" or a missing value leave
        // it off.
        Log.isDebug = "true".equals(ConfigManager.getInstance().getSystemConfigValue("isDebug", "false"));
    }

    /** The message-handler registry (res/xml/tk_message_handler.xml). */
    public void initialzeStep3(Application app) {
        MessageService.getInstance().loadRegistry(app);
    }

    /** The hot-fix check (catalog "hotfix") and the X5 core, when the configuration asks for them. */
    public void initialzeStep4(Application app) {
        HotFixService.openHotfixService();
        // The same exact "true" test decides the X5 step; otherwise the flag stays false.
        if ("true".equals(ConfigManager.getInstance().getSystemConfigValue("isInitX5Core", "false"))) {
            initX5Core(app);
        }
    }

    public Activity getCurActivity() {
        return curActivity;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isSignPrivacyAgreement() {
        return signPrivacyAgreement;
    }

    public void setSignPrivacyAgreement(boolean signPrivacyAgreement) {
        this.signPrivacyAgreement = signPrivacyAgreement;
    }

    public boolean isX5CoreInit() {
        return x5CoreInit;
    }

    /** The X5 stand-in runs on the system web view, which needs no loading. */
    public void initX5Core(Context context) {
        // Only sets the flag that isX5CoreInit returns; context is not used.
        x5CoreInit = true;
    }

    public TaskScheduler getScheduler() {
        return mScheduler;
    }

    public void pushActivity(String className, Activity activity) {
        // Re-putting an existing name keeps that name's original place in the order.
        mActivityStack.put(className, activity);
    }

    public void popActivity(String className) {
        mActivityStack.remove(className);
    }

    public Activity getActivity(String className) {
        return mActivityStack.get(className);
    }

    public void clearActivityStack() {
        // Iterates a copy, so a popActivity made while an activity finishes cannot disturb the
        // loop; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(mActivityStack.values())) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }

    public void exit() {
        isExit = true;
        // Iterates a copy, so a listener that adds another listener during the call does not break
        // the loop.
        for (JalvirexInitializer.JalvirexAppExitListener listener : new ArrayList<>(mExitListeners)) {
            listener.onExitApp();
        }
        clearActivityStack();
        // The current activity may never have been pushed, so it is finished separately.
        if (curActivity != null && !curActivity.isFinishing()) {
            curActivity.finish();
        }
    }

    public synchronized RequestQueue getRequestQueue() {
        // Made on first call; the method lock makes concurrent callers share one queue, which
        // Volley.newRequestQueue also starts.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    public synchronized RequestQueue getRequestQueue(String cachePath) {
        // A null path falls back to the default queue; equal path strings share one queue, while
        // two strings naming the same folder get separate queues.
        if (cachePath == null) {
            return getRequestQueue();
        }
        RequestQueue queue = mCacheQueues.get(cachePath);
        if (queue == null) {
            queue = new RequestQueue(new com.android.volley.toolbox.DiskBasedCache(new File(cachePath)),
                    new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack()));
            // Built directly rather than through Volley.newRequestQueue, so it is started here
            // before any request is added.
            queue.start();
            mCacheQueues.put(cachePath, queue);
        }
        return queue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag is what cancelPendingRequests matches against.
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag, String cachePath) {
        req.setTag(tag);
        getRequestQueue(cachePath).add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // No tag is set, so cancelPendingRequests cannot pick this request out.
        getRequestQueue().add(req);
    }

    /**
     * Cancels matching requests in the default queue, if it has been made, and in every cache-path
     * queue.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
        synchronized (this) {
            for (RequestQueue queue : mCacheQueues.values()) {
                queue.cancelAll(tag);
            }
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    public static boolean isExit() {
        return isExit;
    }

    public void runOnUiThread(Runnable runnable) {
        // Always posts, even on the main thread, so the runnable runs after the current message;
        // mHandler exists only after initialzeStep1.
        mHandler.post(runnable);
    }

    public void runOnUiThread(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    public void onTerminate() {
        // Stops every queue made so far; the stopped queues stay in their fields.
        for (RequestQueue queue : mCacheQueues.values()) {
            queue.stop();
        }
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    public void addAppExitListener(JalvirexInitializer.JalvirexAppExitListener appExitListener) {
        // exit() calls the listeners in the order they were added.
        mExitListeners.add(appExitListener);
    }
}
