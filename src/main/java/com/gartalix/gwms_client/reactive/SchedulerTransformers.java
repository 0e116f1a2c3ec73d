/*
 * Holds two shared RxJava transformers that callers attach with compose. Both subscribe on the IO
 * scheduler and deliver results on the Android main thread. The API transformer also turns any
 * error into ExceptionConverter.toUserException's result. The generic accessor methods return the
 * same two raw-typed instances, so the element type is only inferred at each call site.
 */
package com.gartalix.gwms_client.reactive;

import com.gartalix.cicc_commonlib.util.ExceptionConverter;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SchedulerTransformers {
    public static Observable.Transformer apiTransformer = new Observable.Transformer<ApiBaseMessage, ApiBaseMessage>() {
        @Override
        public Observable<ApiBaseMessage> call(Observable<ApiBaseMessage> observable) {
            // onErrorResumeNext comes after observeOn, so the error conversion runs on the main
            // thread.
            return observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends ApiBaseMessage>>() {
                        @Override
                        public Observable<? extends ApiBaseMessage> call(Throwable throwable) {
                            // The stream still ends in an error, only with the converted
                            // throwable; nothing is substituted for the failed value.
                            return Observable.error(ExceptionConverter.toUserException(throwable));
                        }
                    });
        }
    };
    public static Observable.Transformer ioTransformer = new Observable.Transformer<Object, Object>() {
        @Override
        public Observable<Object> call(Observable<Object> observable) {
            return observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * Returns the same shared raw instance under an unchecked generic cast; no new transformer is
     * built per call.
     */
    public static <T extends ApiBaseMessage> Observable.Transformer<T, T> getApiTransformer() {
        return apiTransformer;
    }

    public static <T> Observable.Transformer<T, T> getIoTransformer() {
        return ioTransformer;
    }

    /*
     * The names the Kotlin callers use, with the element type inferred at the call site.
     */
    public static <T> Observable.Transformer<T, T> apiTransformer() {
        return apiTransformer;
    }

    public static <T> Observable.Transformer<T, T> applyApiTransformer() {
        return apiTransformer;
    }

    public static <T> Observable.Transformer<T, T> transformer() {
        return apiTransformer;
    }

    /**
     * ioTransformer() and applySchedulers() both return the scheduler-only transformer, which
     * passes errors through unchanged.
     */
    public static <T> Observable.Transformer<T, T> ioTransformer() {
        return ioTransformer;
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return ioTransformer;
    }
}
