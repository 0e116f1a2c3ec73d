/*
 * Static converters from a price-push message body to JSON, one per message type number, chosen by
 * WorkFactory. None of them reads the buffer, so its position and limit are left as the caller
 * passed them. Each returns null for any input, a null body included, so none of them throws.
 * WorkFactory needs no further check beyond the null it already handles.
 */
package com.android.thinkive.framework.push.utils;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * The price-push body parsers WorkFactory calls by message type. The code shows no field layout for
 * any of these bodies (only the 10-byte head, the login and the subscription packets), so none is
 * parsed: each returns null, which WorkFactory takes as nothing to push.
 */
public class DataParsingTools {

    /**
     * Names follow parse plus the message type number, which is how WorkFactory finds the
     * converter for a type.
     */
    public static JSONObject parse1000(ByteBuffer body) { return null; }
    public static JSONObject parse1001(ByteBuffer body) { return null; }
    public static JSONObject parse1002(ByteBuffer body) { return null; }
    public static JSONObject parse1004(ByteBuffer body) { return null; }
    public static JSONObject parse1008(ByteBuffer body) { return null; }
    public static JSONObject parse1011(ByteBuffer body) { return null; }
    public static JSONObject parse1013(ByteBuffer body) { return null; }
    public static JSONObject parse10000(ByteBuffer body) { return null; }
    public static JSONObject parse10001(ByteBuffer body) { return null; }
    public static JSONObject parse10003(ByteBuffer body) { return null; }
    /**
     * These two break the parse-plus-number pattern, so callers must use these exact names.
     */
    public static JSONObject IndexSZDataParsing(ByteBuffer body) { return null; }
    public static JSONObject IndexSHDataParsing(ByteBuffer body) { return null; }
    public static JSONObject parse10008(ByteBuffer body) { return null; }
    public static JSONObject parse10009(ByteBuffer body) { return null; }
    public static JSONObject parse10010(ByteBuffer body) { return null; }
    public static JSONObject parse10011(ByteBuffer body) { return null; }
    public static JSONObject parse10012(ByteBuffer body) { return null; }
    public static JSONObject parse10014(ByteBuffer body) { return null; }
    public static JSONObject parse10015(ByteBuffer body) { return null; }
    public static JSONObject parse10025(ByteBuffer body) { return null; }
    public static JSONObject parse10034(ByteBuffer body) { return null; }
    public static JSONObject parse10035(ByteBuffer body) { return null; }
    public static JSONObject parse10037(ByteBuffer body) { return null; }
    /**
     * A 20000-range type is handled the same way: the body is ignored and nothing is pushed.
     */
    public static JSONObject parse20000(ByteBuffer body) { return null; }
    public static JSONObject parse20001(ByteBuffer body) { return null; }
    public static JSONObject parse20002(ByteBuffer body) { return null; }
    public static JSONObject parse20003(ByteBuffer body) { return null; }
    public static JSONObject parse20004(ByteBuffer body) { return null; }
    public static JSONObject parse20005(ByteBuffer body) { return null; }
    public static JSONObject parse20006(ByteBuffer body) { return null; }
    public static JSONObject parse50000(ByteBuffer body) { return null; }
    public static JSONObject parse50001(ByteBuffer body) { return null; }
    public static JSONObject parse50003(ByteBuffer body) { return null; }
}
