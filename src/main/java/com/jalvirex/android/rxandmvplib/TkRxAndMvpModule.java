/*
 * Holds one process-wide instance that keeps the first non-null Application passed to initialze
 * and returns fixed build-information constants.
 */
package com.jalvirex.android.rxandmvplib;

import android.app.Application;

public class TkRxAndMvpModule {
    /**
     * The nested holder defers creating the instance until with() first reads it, and JVM class
     * initialization makes that creation happen once.
     */
    static class HOLDER {
        static TkRxAndMvpModule INSTANCE  = new TkRxAndMvpModule();
    }

    public static TkRxAndMvpModule with(){
        return HOLDER.INSTANCE;
    }

    private Application application;

    public void initialze(Application application){
        // A non-null application set earlier is never replaced, but a null passed first leaves the
        // field open for a later call.
        if (this.application == null){
            this.application = application;
        }
    }

    public Application getApplication() {
        return application;
    }

    public String getArchivesBaseName() {
        return "jalvirex-framework-support";
    }

    public String getApplicationId() {
        return "com.jalvirex.framework.support";
    }

    public String getBuildTime() {
        return "2021-06-21 16:30:09";
    }

    public long getBuildTimeMillis() {
        return 1624264209134L;
    }

    public String getVersion() {
        return "1.0.8-rc21";
    }

    public String getVersionCode() {
        return "11";
    }
}
