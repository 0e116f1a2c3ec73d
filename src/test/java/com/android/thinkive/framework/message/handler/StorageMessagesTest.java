/*
 * Exercises the key-value storage messages through MessageManager directly, with no web view:
 * 50042 writes a key and 50043 reads it back. StorageManager's disk data is compared with what
 * 50043 returns, to show that encrypted writes are stored in another form while reads give the
 * plain value.
 */
package com.android.thinkive.framework.message.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.storage.StorageManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageMessagesTest {

    @Before
    public void setUp() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
    }

    /**
     * Sends funcNo with the JSON as an AppMessage, passing null as the first argument, and parses
     * the string answer.
     */
    private static JSONObject call(int funcNo, String json) throws Exception {
        return new JSONObject(MessageManager.getInstance().handleMessage(null, new AppMessage(funcNo, new JSONObject(json))));
    }

    private static String read(String key) throws Exception {
        // The value read comes from results[0].value of the 50043 answer.
        return call(50043, "{\"key\":\"" + key + "\"}").getJSONArray("results").getJSONObject(0).getString("value");
    }

    @Test
    public void valuesAreSavedInTheDatabaseAndReadBack() throws Exception {
        // 50042 encrypted: the disk holds the AES text, 50043 gives the value back
        assertEquals(0, call(50042, "{\"key\":\"ids\",\"value\":\"3|7|\",\"isEncrypt\":\"1\"}").getInt("error_no"));
        // With isEncrypt "1" the stored text differs from "3|7|", yet reading gives "3|7|" back.
        assertNotEquals("3|7|", StorageManager.getInstance().getDiskData("ids"));
        assertEquals("3|7|", read("ids"));

        // plain values are kept as they are, an empty value replaces the old one
        call(50042, "{\"key\":\"skin\",\"value\":\"dark\",\"isEncrypt\":\"0\"}");
        assertEquals("dark", StorageManager.getInstance().getDiskData("skin"));
        assertEquals("dark", read("skin"));
        // An empty plain value overwrites the earlier encrypted "3|7|", and reading then gives "".
        call(50042, "{\"key\":\"ids\",\"value\":\"\",\"isEncrypt\":\"0\"}");
        assertEquals("", read("ids"));

        StorageManager.getInstance().removeDiskData("skin");
        // A key removed from disk reads as "" rather than failing.
        assertEquals("", read("skin"));
    }
}
