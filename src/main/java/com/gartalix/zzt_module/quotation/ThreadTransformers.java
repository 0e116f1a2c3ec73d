/*
 * Shares one transformer that applies observeOn(AndroidSchedulers.mainThread()), so downstream
 * notifications run on the Android main thread.
 */
package com.gartalix.zzt_module.quotation;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class ThreadTransformers {

    private static Observable.Transformer<Object, Object> MAIN_THREAD_TRANSFORMER =new Observable.Transformer<Object, Object>() {
        @Override
        public Observable<Object> call(Observable<Object> source) {
            return source.observeOn(AndroidSchedulers.mainThread());
        }

    };

    public static <T> Observable.Transformer<T, T> mainThread() {
        // The unchecked cast works for any T because observeOn passes items through unchanged.
        return (Observable.Transformer<T, T>) MAIN_THREAD_TRANSFORMER;
    }
}
