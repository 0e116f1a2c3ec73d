/*
 * Wraps one shared, pretty-printing Gson instance and a JsonParser to serialise objects, read JSON
 * into a class or a generic map, and re-indent JSON text.
 */
package com.gartalix.gwms_client.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonUtils {
    /**
     * Pretty printing applies to every toJson call and to formatJson output.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final JsonParser JSON_PARSER = new JsonParser();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String content, Class<T> clazz) {
        return GSON.fromJson(content, clazz);
    }

    /**
     * String 转 Map
     */
    public static Map<String, Object> toMap(String value) {
        // The anonymous TypeToken subclass keeps the generic Map type at runtime; Gson reads JSON
        // numbers inside such Object values as Double.
        return GSON.fromJson(value, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static String formatJson(String erroResult) {
        try {
            // Text that fails to parse is returned unchanged after its stack trace is printed.
            JsonElement parse = JSON_PARSER.parse(erroResult);
            return GSON.toJson(parse);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return erroResult;
        }
    }
}
