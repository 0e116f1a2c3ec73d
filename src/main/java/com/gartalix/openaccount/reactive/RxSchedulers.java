package com.gartalix.openaccount.reactive;

import rx.g_2;
import rx.schedulers.Schedulers;

public class RxSchedulers {
    private static g_2.c_2 ioMainTransformer = new g_2.c_2<Object, Object>() {
        @Override
        public g_2<Object> a(g_2<Object> observable) {
            return observable.d(Schedulers.io())
                    .a(rx.a.b.a_2.a());
        }
    };

    public static <T> g_2.c_2<T, T> ioToMain() {
        return (g_2.c_2<T, T>) ioMainTransformer;
    }
}
