/*
 * Two sources; TKRequestBean starts at NETWORK.
 */
package com.jalvirex.framework.support.network;

/**
 * Where an answer came from: the network or a cache.
 */
public enum DataResource {
    NETWORK, CACHE
}
