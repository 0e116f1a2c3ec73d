/*
 * OkHttp cookie jar backed by the WebView CookieManager, so HTTP calls that use it share one
 * cookie store with the app's web views. Responses write cookies under their URL, and requests
 * read them back for their URL and parse them.
 */
package com.gartalix.openaccount.network;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class WebViewCookieJar implements CookieJar {
    private CookieManager cookieManager = CookieManager.getInstance();

    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        String urlString = url.toString();
        Iterator<Cookie> iterator = cookies.iterator();

        while(iterator.hasNext()) {
            Cookie cookie = iterator.next();
            // Each cookie is written in its Set-Cookie form under the full response URL.
            this.cookieManager.setCookie(urlString, cookie.toString());
        }

    }

    public List<Cookie> loadForRequest(HttpUrl url) {
        String urlString = url.toString();
        // The stored string holds name=value pairs separated by ";", so the split yields one pair
        // per element, for example "a=1" and " b=2". Each pair is parsed against the request URL.
        String cookiesString = this.cookieManager.getCookie(urlString);
        // With no stored cookies (null or an empty string), the request gets an empty list.
        if (cookiesString != null && !cookiesString.isEmpty()) {
            String[] cookieHeaders = cookiesString.split(";");
            List<Cookie> cookies = new ArrayList<>(cookieHeaders.length);
            String[] headers = cookieHeaders;
            int count = cookieHeaders.length;

            for(int i = 0; i < count; ++i) {
                String header = headers[i];
                // Cookie.parse may return null for a malformed pair, and such a pair is skipped.
                Cookie cookie = Cookie.parse(url, header);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }

            return cookies;
        } else {
            return Collections.emptyList();
        }
    }
}
