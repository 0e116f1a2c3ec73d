/*
 * Base for URL filters that read H5MD5.json files: subclasses get a file's text through
 * md5FileToString, turn it into a path-to-MD5 map with parseEncryptJsonToMd5Map, then decide in
 * filter() which address to load. Both helpers answer failures with empty results instead of
 * exceptions.
 */
package com.android.jalvirex.framework.hybrid;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.ConvertUtils;
import com.android.thinkive.framework.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A web-view URL filter driven by H5MD5.json files: each holds, for one module, the MD5 of every
 * H5 file as a JSON object (file path -> MD5), AES-encrypted with the filter's key and Base64
 * encoded, as WebViewUrlFilter writes it back.
 */
public abstract class Md5Filter {

    /** The address to load instead of url, or null to load url as it is. */
    public abstract String filter(@NonNull String url);

    /** The file's text, or "" when it does not exist or cannot be read. */
    protected String md5FileToString(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try {
            String text = ConvertUtils.inputStream2String(new FileInputStream(file), "utf-8");
            return text == null ? "" : text;
        } catch (Exception e) {
            return "";
        }
    }

    /** The path -> MD5 map of an encrypted H5MD5.json text; empty when it is missing or does not decrypt. */
    protected Map<String, String> parseEncryptJsonToMd5Map(String json, String key) {
        Map<String, String> map = new HashMap<>();
        // An empty text or key gives an empty map without trying to decrypt.
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return map;
        }
        try {
            // The steps are: trim, Base64-decode, AES-decrypt with the key's bytes in the platform
            // default charset, then parse the result as UTF-8 JSON.
            byte[] plain = AESUtil.decrypt(Base64.decode(json.trim(), Base64.DEFAULT), key.getBytes());
            JSONObject object = new JSONObject(new String(plain, "utf-8"));
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String path = keys.next();
                // optString turns a value that is not a string into its text, so a number 12 is
                // stored as "12".
                map.put(path, object.optString(path));
            }
        } catch (Exception e) {
            // Any failure is logged and leaves the map empty.
            Log.w("Md5Filter: H5MD5.json not read: " + e.getMessage());
        }
        return map;
    }
}
