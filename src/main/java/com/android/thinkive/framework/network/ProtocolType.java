/*
 * Chooses how a request travels; NetWorkService sends HTTP ones through HttpService.
 */
package com.android.thinkive.framework.network;

/**
 * How a request travels.
 */
public enum ProtocolType {
    HTTP, SOCKET
}
