/*
 * Splits the query into name/value pairs once, in the constructor, and decodes a value only when
 * it is read. A null URL gives an empty map.
 */
package com.gartalix.cicc_commonlib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of a URL (the part after '?', or the whole text when it has none, up to any
 * '#'). Values are kept encoded and decoded as UTF-8 when read.
 */
public class UrlParamParser {

    private final Map<String, String> params = new HashMap<>();

    public UrlParamParser(String url) {
        if (url == null) {
            return;
        }
        String query = url;
        int question = query.indexOf('?');
        if (question >= 0) {
            query = query.substring(question + 1);
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are dropped, and a repeated name keeps its
            // last value; for example, "x=1&y&=2&x=3" stores only x as "3".
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    /**
     * The decoded value, or null when the URL does not carry the parameter.
     */
    public String getParam(String name) throws UnsupportedEncodingException {
        String value = params.get(name);
        // Names are matched as stored, undecoded; values decode "%20" and "+" to spaces.
        return value == null ? null : URLDecoder.decode(value, "UTF-8");
    }
}
