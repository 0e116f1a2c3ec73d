/*
 * Hands out process-wide request numbers from one shared counter.
 */
package com.android.thinkive.framework.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out increasing flow numbers that tag requests and callbacks.
 */
public class FlowNoGenerater {

    private static final FlowNoGenerater INSTANCE = new FlowNoGenerater();

    private final AtomicInteger flowNo = new AtomicInteger();

    public static FlowNoGenerater getInstance() {
        return INSTANCE;
    }

    public int generaterFlowNo() {
        // Thread-safe and starts at 1. After Integer.MAX_VALUE it wraps round to
        // Integer.MIN_VALUE.
        return flowNo.incrementAndGet();
    }
}
