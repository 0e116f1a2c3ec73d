package com.gartalix.openaccount.reactive;

import android.support.annotation.NonNull;
import android.view.View;

import com.d.a.b.f_2;

import java.util.concurrent.TimeUnit;

import rx.d.p;
import rx.g_2;

public class ClickObservables {
    private static g_2.c_2<Void, Void> debounceTransformer = new g_2.c_2<Void, Void>() {
        @Override
        public g_2<Void> a(g_2<Void> observable) {
            return observable
                    .n(200L, TimeUnit.MILLISECONDS);
        }
    };

    public static g_2<Void> onClick(@NonNull View view) {
        return f_2.d(view)
                .a(debounceTransformer);
    }

    public static g_2<View> throttledClicks(@NonNull final View view) {
        return f_2.d(view)
                .a(debounceTransformer)
                .n(new p<Void, g_2<View>>() {
                    @Override
                    public g_2<View> a(Void aVoid) {
                        return g_2.b(view);
                    }
                });
    }
}
