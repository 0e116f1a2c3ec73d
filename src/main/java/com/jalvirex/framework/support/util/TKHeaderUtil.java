/*
 * Builds a new mutable map on each call, so callers can add entries without affecting other
 * requests.
 */
package com.jalvirex.framework.support.util;

import java.util.HashMap;

/**
 * Request headers of the framework's socket servers.
 */
public class TKHeaderUtil {

    /** The header of the common business (ZHYW) server. */
    public static HashMap<String, String> getZHYWHeader() {
        HashMap<String, String> header = new HashMap<>();
        header.put("companyId", "JALVIREX");
        header.put("systemId", "COMMBUS");
        header.put("msgType", "3");
        return header;
    }
}
