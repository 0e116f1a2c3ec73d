/*
 * Supplies one shared transformer that subscribes upstream on the IO scheduler and delivers
 * results on the Android main thread.
 */
package com.gartalix.openaccount.reactive;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {
    private static Observable.Transformer ioMainTransformer = new Observable.Transformer<Object, Object>() {
        @Override
        public Observable<Object> call(Observable<Object> observable) {
            return observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * The unchecked cast holds for any T because the transformer only changes schedulers and never
     * touches the items.
     */
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return (Observable.Transformer<T, T>) ioMainTransformer;
    }
}
