package com.gartalix.cicc_commonlib.util;

import android.net.Uri;

/**
 * The query parameters of a URL (H5 links such as ...?jumpCode=...&product_type=...).
 */
public class UrlParamParser {

    private final Uri uri;

    public UrlParamParser(String url) {
        this.uri = Uri.parse(url == null ? "" : url);
    }

    /**
     * The decoded value of the parameter, null when the URL has none.
     */
    public String getParam(String name) {
        try {
            return uri.getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
