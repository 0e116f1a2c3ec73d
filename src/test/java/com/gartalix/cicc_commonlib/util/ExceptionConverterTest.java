/*
 * Checks ExceptionConverter.toUserException by passing it one exception of each kind and comparing
 * the message of what it returns.
 */
package com.gartalix.cicc_commonlib.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The messages a failed request shows the user, one per kind of failure. */
public class ExceptionConverterTest {

    private static String message(Throwable cause) {
        return ExceptionConverter.toUserException(cause).getMessage();
    }

    @Test
    public void mapsEachFailureToItsMessage() {
        assertEquals("网络连接失败", message(new UnknownHostException("api")));
        HttpException serverError = new HttpException(
                Response.error(503, ResponseBody.create(MediaType.parse("text/plain"), "down")));
        // The HTTP status code, 503 here, goes into the server-error message in parentheses.
        assertEquals("服务器发生错误(503)", message(serverError));
        // A timeout, a refused connection and a plain socket error all share one message.
        assertEquals("请求超时", message(new SocketTimeoutException()));
        assertEquals("请求超时", message(new ConnectException()));
        assertEquals("请求超时", message(new SocketException()));
        // Malformed JSON and an unparsable number share the data-format message.
        assertEquals("数据格式发生错误", message(new JsonSyntaxException("bad")));
        assertEquals("数据格式发生错误", message(new NumberFormatException()));
        // Any other exception falls back to a general message followed by that exception's own
        // message.
        assertEquals("发生了错误,boom", message(new IllegalStateException("boom")));
    }
}
