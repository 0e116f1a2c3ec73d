/*
 * Exposes one process-wide entry point for the framework's startup, activity tracking, Volley
 * request queue, UI-thread posting and exit handling, and hands nearly every call to a
 * JalvirexInitializerCoreProxy. initialze must run first, because it is the only place that proxy
 * is created. It starts the hotfix in the main process, builds and initializes the proxy, and then
 * installs the crash log handler unless configuration turns it off. The build-info getters at the
 * end return fixed literals and do not touch the proxy.
 */
package com.android.thinkive.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.android.thinkive.framework.compatible.TaskScheduler;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.hotfix.HotFixHelper;
import com.android.thinkive.framework.util.AppUtil;
import com.android.thinkive.framework.util.logger.CrashLogHandler;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * 相关初始化工作
 */
public class JalvirexInitializer {

    /**
     * Lazy holder: INSTANCE is built when Holder is first touched by getInstance, and the JVM's
     * class initialization makes that creation thread-safe.
     */
    static class Holder {
        static JalvirexInitializer INSTANCE = new JalvirexInitializer();
    }

    /**
     * Stays null until initialze runs, and each later initialze call replaces it with a new proxy.
     */
    private JalvirexInitializerCoreProxy coreProxy ;

    public static JalvirexInitializer getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns null before initialze has run instead of delegating.
     */
    public Activity getCurActivity(){
        if (coreProxy == null){
            return null;
        }
        return coreProxy.getCurActivity();
    }

    /**
     * Like getCurActivity, yields null until initialze has created the proxy.
     */
    public Context getContext(){
        if (coreProxy == null){
            return null;
        }
        return coreProxy.getContext();
    }

    /**
     * Unlike getContext, this has no null guard, so initialze must have run first.
     */
    public boolean isSignPrivacyAgreement(){
       return coreProxy.isSignPrivacyAgreement();
    }

    public void setSignPrivacyAgreement(boolean signPrivacyAgreement) {
        coreProxy.setSignPrivacyAgreement(signPrivacyAgreement);
    }

    public boolean isX5CoreInit() {
        return coreProxy.isX5CoreInit();
    }

    public void initX5Core(Context context) {
        coreProxy.initX5Core(context);
    }

    /**
     * Runs initialze synchronously on the caller's thread, so the callback fires on that same
     * thread only after initialization has finished.
     */
    @Deprecated
    public void initialzeForAsync(Application app, ICompleteCallback onCompleteCallback) {
        this.initialze(app);
        if (onCompleteCallback != null){
            onCompleteCallback.onCompleted();
        }
    }

    public void initialze(Application app) {

        // The hotfix is applied only in the app's main process; other processes skip straight to
        // building the proxy.
        if (AppUtil.isCurrentMainProcess(app)){
            //hotfix
            HotFixHelper.startHotFix(app);
        }

        // The proxy is created after the hotfix step, so the proxy's initialization runs with any
        // hotfix already applied.
        coreProxy = new JalvirexInitializerCoreProxy();
        coreProxy.initialze(app);

        //若配置不开启crashLogHandler，则不初始化
        String isOpenCrashHandler = ConfigManager.getInstance().getSystemConfigValue("isOpenCrashHandler", "true");
        // Only the exact string "false" disables the handler; a missing key yields "true", and a
        // value like "FALSE" still enables it.
        if (!"false".equals(isOpenCrashHandler)) {
            CrashLogHandler.getInstance().init(app);
        }
    }

    /**
     * The step methods simply forward to the proxy; it is the proxy that decides what each step
     * does.
     */
    public void initialzeStep1(Application app) {
        coreProxy.initialzeStep1(app);
    }

    public void initialzeStep2(Application app) {
        coreProxy.initialzeStep2(app);
    }

    public void initialzeStep3(Application app) {
        coreProxy.initialzeStep3(app);
    }

    public void initialzeStep4(Application app) {
        coreProxy.initialzeStep4(app);
    }

    public TaskScheduler getScheduler() {
        return coreProxy.getScheduler();
    }

    public void pushActivity( String className, Activity activity){
        coreProxy.pushActivity(className, activity);
    }

    /**
     * activity栈中移出某个activity
     */
    public void popActivity(String className){
        coreProxy.popActivity(className);
    }

    public Activity getActivity(String className){
        return coreProxy.getActivity(className);
    }

    public void clearActivityStack(){
        coreProxy.clearActivityStack();
    }

    public void exit(){
        coreProxy.exit();
    }

    /**
     * Synchronized on this singleton, so concurrent callers of either getRequestQueue overload are
     * serialized.
     */
    public synchronized RequestQueue getRequestQueue() {
        return coreProxy.getRequestQueue();
    }

    public synchronized RequestQueue getRequestQueue(String cachePath) {
        return coreProxy.getRequestQueue(cachePath);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        coreProxy.addToRequestQueue(req, tag);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag, String cachePath) {
        coreProxy.addToRequestQueue(req, tag, cachePath);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        coreProxy.addToRequestQueue(req);
    }

    public void cancelPendingRequests(Object tag) {
        coreProxy.cancelPendingRequests(tag);
    }

    public Handler getHandler() {
        return coreProxy.getHandler();
    }

    /**
     * Static, so it can be checked without getInstance and before any proxy exists.
     */
    public static boolean isExit() {
        return JalvirexInitializerCoreProxy.isExit();
    }

    /**
     * Shares the singleton's monitor with getRequestQueue, so UI posts and queue lookups never
     * overlap.
     */
    public final synchronized void runOnUiThread(Runnable runnable) {
        coreProxy.runOnUiThread(runnable);
    }

    public final synchronized void runOnUiThread(Runnable runnable, long delayMillis) {
        coreProxy.runOnUiThread(runnable, delayMillis);
    }

    public void onTerminate() {
        coreProxy.onTerminate();
    }

    public interface JalvirexAppExitListener {
        void onExitApp();
    }

    public void addAppExitListener(JalvirexAppExitListener appExitListener) {
        coreProxy.addAppExitListener(appExitListener);
    }

    public interface ICompleteCallback{
        void onCompleted();
    }

    /**
     * Returns a compile-time literal rather than reading package metadata at runtime.
     */
    public String getApplicationId() {
    return "com.android.thinkive.framework"  ;
    }

    public int getVersionCode() {
    return 17912  ;
    }

    public String getVersion() {
    return "1.7.9-rc22.6"  ;
    }

    public String getArchivesBaseName() {
    return "jalvirex-framework"  ;
    }

    public String getBuildTime() {
    return "2021-06-16 10:05:07"  ;
    }

    public long getBuildTimeMillis() {
    return 1623809107835L  ;
    }
}
