/*
 * Holds the number of order book slots given when it is created.
 */
package com.gartalix.zzt_module.detail.model;

/**
 * The order book slots of a time-share chart, one per chart minute.
 */
public class OrderBook {
    private final int count;

    public OrderBook(int count) {
        this.count = count;
    }
}
