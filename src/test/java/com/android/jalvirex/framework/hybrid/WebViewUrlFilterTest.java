/*
 * Checks two parts of the hybrid URL filter under Robolectric. With the framework initialised from
 * the test application, filter returns null for a local asset page. Md5Filter's
 * parseEncryptJsonToMd5Map turns a Base64 string of AES-encrypted JSON back into a path-to-hash
 * map only when it is given the same key.
 */
package com.android.jalvirex.framework.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.util.AESUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewUrlFilterTest {

    /** The app has no webview_filter.xml turning online update on, so every page loads as asked. */
    @Test
    public void pagesLoadAsAskedWhileOnlineUpdateIsOff() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        // A null result leaves the URL as requested, and the framework has to be initialised
        // before this call.
        assertNull(WebViewUrlFilter.getInstance().filter("file:///android_asset/www/m/mall/index.html"));
    }

    /** H5MD5.json is read the way the filter writes it back: Base64 of the AES-encrypted JSON map. */
    @Test
    public void md5ListIsReadOnlyWithItsKey() throws Exception {
        // The key is 16 ASCII characters, which is 16 bytes and a valid AES-128 key length.
        String key = "0123456789abcdef";
        String json = "{\"/m/mall/index.html\":\"9e107d9d372bb6826bd81d3542a419d6\"}";
        // The JSON bytes are encrypted with the key and then Base64-encoded with DEFAULT flags,
        // which may add line breaks that the parser has to accept.
        String file = Base64.encodeToString(AESUtil.encrypt(json.getBytes(), key.getBytes()), Base64.DEFAULT);
        // The anonymous subclass exists only to get an instance to call the parser on, and its
        // filter is never used here.
        Md5Filter filter = new Md5Filter() {
            @Override
            public String filter(String url) {
                return null;
            }
        };
        Map<String, String> map = filter.parseEncryptJsonToMd5Map(file, key);
        assertEquals("9e107d9d372bb6826bd81d3542a419d6", map.get("/m/mall/index.html"));
        // The wrong key is also 16 bytes, so the empty map comes from decrypting with the wrong
        // key and not from a bad key length. A failed parse gives an empty map rather than an
        // exception.
        assertTrue(filter.parseEncryptJsonToMd5Map(file, "fedcba9876543210").isEmpty());
    }
}
