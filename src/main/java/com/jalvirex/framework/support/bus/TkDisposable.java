package com.jalvirex.framework.support.bus;

/**
 * The subscriptions a bus user holds (nothing in the framework adds to it yet).
 */
public class TkDisposable {
}
