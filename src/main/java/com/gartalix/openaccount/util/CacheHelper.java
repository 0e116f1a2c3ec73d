/*
 * Expires every cookie the WebView CookieManager holds for a domain. It rewrites each cookie name
 * with an empty value under the host, the dot-prefixed host and, for hosts with more than one dot,
 * the parent domain.
 */
package com.gartalix.openaccount.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;

import java.util.HashSet;

public class CacheHelper {

    public static void clearCookies(Context currentActivity, String domain) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager == null)
            return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        //clear cookie
        final String cookieURL = domain;
        String cookieStrings = cookieManager.getCookie(cookieURL);
        if (cookieStrings != null) {
            String[] cookies = cookieStrings.split(";");

            for (String cookie : cookies) {
                // Only the name before the first = is kept, and setting name=; with no value
                // overwrites the stored cookie in each domain variant.
                String[] cookieParts = cookie.split("=");
                HashSet<String> domains = getDomainVariants(cookieURL);

                for (String domainVariant : domains)
                    cookieManager.setCookie(domainVariant, cookieParts[0] + "=;");
            }
        }
    }

    /*
     * Get possible variants of the domain name for passed URL.
     */
    private static HashSet<String> getDomainVariants(String url) {
        HashSet<String> result = new HashSet<>();

        String host = Uri.parse(url).getHost();


        result.add(host);

        // Host with a leading dot
        result.add(("." + host));

        // Add parent domain
        if (host.indexOf(".") != host.lastIndexOf(".")) {
            result.add(host.substring(host.indexOf('.')));
        }

        return result;
    }
}
