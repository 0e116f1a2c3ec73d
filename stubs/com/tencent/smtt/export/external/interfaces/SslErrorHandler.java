// Stand-in for the Tencent X5 web view SDK: the SSL error handler given to WebViewClient.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
