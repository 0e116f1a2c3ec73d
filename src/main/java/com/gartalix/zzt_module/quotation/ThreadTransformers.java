package com.gartalix.zzt_module.quotation;

import rx.a.b.a_2;
import rx.g_2;

public class ThreadTransformers {

    private static g_2.c_2<Object, Object> MAIN_THREAD_TRANSFORMER =new g_2.c_2<Object, Object>() {
        @Override
        public g_2<Object> a(g_2<Object> source) {
            return source.a(a_2.a());
        }

    };

    /**
     * One shared transformer for every type; the unchecked cast works because the transformer only
     * changes where items are delivered, not their type.
     */
    public static <T> g_2.c_2<T, T> mainThread() {
        return (g_2.c_2<T, T>) MAIN_THREAD_TRANSFORMER;
    }
}
