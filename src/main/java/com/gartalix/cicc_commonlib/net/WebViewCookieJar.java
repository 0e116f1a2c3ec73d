/*
 * Backs OkHttp's CookieJar with the platform WebView CookieManager. Response cookies are written
 * under the request URL and flushed to storage; for a request, the Cookie header for the URL is
 * split and parsed back into Cookie objects.
 */
package com.gartalix.cicc_commonlib.net;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the HTTP client's cookies in the WebView cookie store, so requests and web pages share one
 * session.
 */
public class WebViewCookieJar implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieManager manager = CookieManager.getInstance();
        String urlString = url.toString();
        for (Cookie cookie : cookies) {
            manager.setCookie(urlString, cookie.toString());
        }
        // Flushes so the cookies just set are written to persistent storage right away.
        manager.flush();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        String header = CookieManager.getInstance().getCookie(url.toString());
        if (TextUtils.isEmpty(header)) {
            return Collections.emptyList();
        }
        List<Cookie> cookies = new ArrayList<>();
        // A header such as "a=1; b=2" gives two pairs; each is parsed against the request URL, and
        // a pair that fails to parse is skipped.
        for (String part : header.split(";")) {
            Cookie cookie = Cookie.parse(url, part.trim());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
