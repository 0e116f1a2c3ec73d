// Stand-in for the Tencent X5 web view SDK: the SSL error given to WebViewClient.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
