/*
 * Lists the socket server kinds a request can target.
 */
package com.android.thinkive.framework.network.socket;

/**
 * The kinds of socket server the framework talks to.
 */
public enum SocketType {
    TK_SOCKET, T_TRADE, A_2, BF_2, BF_3, HK_2
}
