/*
 * Maps a failure to a new Throwable whose message is user-facing Chinese text chosen by exception
 * type. Types are checked in order, and any other type gets its own message appended to a generic
 * prefix.
 */
package com.gartalix.cicc_commonlib.util;

import com.google.gson.JsonSyntaxException;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 异常信息转换
 */
public class ExceptionConverter {

    public static Throwable toUserException(Throwable cause) {

        if (cause instanceof UnknownHostException) {
            // The new Throwable carries the original's cause, not the original exception itself.
            return new Throwable("网络连接失败", cause.getCause());
        }
        if (cause instanceof HttpException) {
            HttpException e = (HttpException) cause;
            // The HTTP status is placed in the text, so a 500 response reads "服务器发生错误(500)"; no
            // cause is attached here.
            return new Throwable("服务器发生错误(" + e.code() + ")");
        }
        if (cause instanceof ConnectException
                || cause instanceof SocketTimeoutException
                || cause instanceof SocketException) {

            return new Throwable("请求超时", cause.getCause());
        }

        if (cause instanceof NumberFormatException
                || cause instanceof IllegalArgumentException
                || cause instanceof JsonSyntaxException) {

            return new Throwable("数据格式发生错误", cause.getCause());
        }


        // This fallback keeps the original message, which may be null and then appears as "null".
        return new Throwable("发生了错误," + cause.getMessage(), cause.getCause());
    }
}
