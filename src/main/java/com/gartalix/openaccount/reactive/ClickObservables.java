/*
 * Turns taps on a View into RxJava streams throttled to one click per 200 ms window; onClick emits
 * bare click events and throttledClicks emits the tapped view, both through one shared
 * transformer.
 */
package com.gartalix.openaccount.reactive;

import android.support.annotation.NonNull;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class ClickObservables {
    /**
     * throttleFirst passes a click and drops the others for the next 200 ms, so clicks at 0, 150
     * and 250 ms emit at 0 and 250.
     */
    private static Observable.Transformer<Void, Void> debounceTransformer = new Observable.Transformer<Void, Void>() {
        @Override
        public Observable<Void> call(Observable<Void> observable) {
            return observable
                    .throttleFirst(200L, TimeUnit.MILLISECONDS);
        }
    };

    public static Observable<Void> onClick(@NonNull View view) {
        return RxView.clicks(view)
                .compose(debounceTransformer);
    }

    public static Observable<View> throttledClicks(@NonNull final View view) {
        return RxView.clicks(view)
                .compose(debounceTransformer)
                .flatMap(new Func1<Void, Observable<View>>() {
                    @Override
                    public Observable<View> call(Void aVoid) {
                        return Observable.just(view);
                    }
                });
    }
}
