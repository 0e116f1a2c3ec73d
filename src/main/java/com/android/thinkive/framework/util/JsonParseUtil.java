/*
 * Turns JSON into model objects with one shared Gson instance. parseJsonToObject writes a single
 * org.json object back to text and lets Gson map it to the class, logging and returning null on
 * failure. paseJsonToList walks an array and uses that method for each element, so one bad element
 * is dropped rather than failing the whole list.
 */
package com.android.thinkive.framework.util;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON answers to model objects (field names as in the JSON).
 */
public class JsonParseUtil {

    private static final Gson GSON = new Gson();

    /** The object the JSON describes, or null when it does not parse. */
    public static <T> T parseJsonToObject(JSONObject json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json.toString(), type);
        } catch (Exception e) {
            Log.e("parse json to " + type.getSimpleName(), e);
            return null;
        }
    }

    /** The objects of a JSON array given as text. */
    public static <T> ArrayList<T> paseJsonToList(String json, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an element that is not an object, which
                // parseJsonToObject returns as null, so it is skipped; e.g. [{...}, 5, {...}]
                // yields two items.
                T value = parseJsonToObject(array.optJSONObject(i), type);
                if (value != null) {
                    list.add(value);
                }
            }
        } catch (Exception e) {
            Log.e("parse json list to " + type.getSimpleName(), e);
        }
        return list;
    }
}
