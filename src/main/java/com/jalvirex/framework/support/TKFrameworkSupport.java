/*
 * Gives one shared instance, built on the first getInstance(), whose constructor installs a global
 * RxJava error handler. Its getters return BuildConfig constants and the initializer's context as
 * an Application.
 */
package com.jalvirex.framework.support;

import android.app.Application;

import com.android.thinkive.framework.JalvirexInitializer;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 公共版本框架外部调用类
 */
public class TKFrameworkSupport {

    public static TKFrameworkSupport getInstance() {
        return HOLDER.INSTANCE;
    }

    public TKFrameworkSupport() {
        init();
    }

    private void init() {

        try {
            // Ignore errors that RxJava would otherwise rethrow globally
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                // The body is empty, so every error reaching this handler is dropped without
                // logging.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        } catch (Throwable throwable) {
            // A failure to install the handler is printed instead of failing construction.
            throwable.printStackTrace();
        }
    }

    public Application getApplication() {

        // Throws ClassCastException if the stored context is not an Application.
        return (Application) JalvirexInitializer.getInstance().getContext();
    }

    public String getArchivesBaseName() {
        return BuildConfig.FRAMWORK_SUPPORT_ARCHIVESBASENAME;
    }

    public String getSupportApplicationId() {
        return BuildConfig.APPLICATION_ID;
    }

    public String getSupportBuildTime() {
        return BuildConfig.FRAMWORK_SUPPORT_BUILD_TIME;
    }

    public long getSupportBuildTimeMillis() {
        return BuildConfig.FRAMWORK_SUPPORT_BUILD_TIME_MILLIS;
    }

    public String getSupportVersion() {
        return BuildConfig.FRAMWORK_SUPPORT_VERSION;
    }

    public String getSupportVersionCode() {
        return BuildConfig.FRAMWORK_SUPPORT_VERSION_CODE;
    }

    /**
     * HOLDER is initialised, and INSTANCE built, on its first use, which the JVM runs only once
     * across threads.
     */
    static class HOLDER {
        static TKFrameworkSupport INSTANCE = new TKFrameworkSupport();
    }
}
