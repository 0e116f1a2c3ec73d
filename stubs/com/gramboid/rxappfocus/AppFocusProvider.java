// Stand-in for RxAppFocus (com.gramboid.rxappfocus): AppFocusProvider.
package com.gramboid.rxappfocus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Counts started activities: emits false when the last one stops (the app went to the
 * background) and true when one starts again.
 */
public class AppFocusProvider {
    private final PublishSubject<Boolean> focus = PublishSubject.create();
    private int started;

    public AppFocusProvider(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    focus.onNext(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (started > 0 && --started == 0) {
                    focus.onNext(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public Observable<Boolean> getAppFocus() {
        return focus;
    }
}
