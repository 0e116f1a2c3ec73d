/*
 * Turns clicks on an Android view into RxJava observables that pass at most one click per 500 ms.
 * onClick emits nothing but the click event, and clicks emits the clicked view so that one
 * subscriber can tell several views apart.
 */
package com.gartalix.gwms_client.reactive;

import android.support.annotation.NonNull;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class ClickObservables {
    private static Observable.Transformer<Void, Void> debounceTransformer = new Observable.Transformer<Void, Void>() {
        @Override
        public Observable<Void> call(Observable<Void> observable) {
            // throttleFirst passes the first click and drops the rest inside its window: taps at
            // 0, 200 and 600 ms give events at 0 and 600 ms.
            return observable.throttleFirst(500L, TimeUnit.MILLISECONDS);
        }
    };

    public static Observable<Void> onClick(@NonNull View view) {
        return RxView.clicks(view)
                .compose(debounceTransformer);
    }

    public static Observable<View> clicks(@NonNull final View view) {
        return RxView.clicks(view)
                .compose(debounceTransformer)
                .flatMap(new Func1<Void, Observable<View>>() {
                    @Override
                    public Observable<View> call(Void aVoid) {
                        // Each click that passes the throttle is replaced by the view itself.
                        return Observable.just(view);
                    }
                });
    }
}
