/*
 * Lists the caching choices a RequestBean can carry; NONE is its default.
 */
package com.android.thinkive.framework.network;

/**
 * How a request's answer may be cached: not at all, or on disk / in memory and then updated from
 * the network.
 */
public enum CacheType {
    NONE, DISKANDUPDATE, MEMORYANDUPDATE
}
