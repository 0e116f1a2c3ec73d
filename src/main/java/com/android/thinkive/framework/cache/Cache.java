package com.android.thinkive.framework.cache;

/**
 * Cached responses of framework requests.
 */
public interface Cache {

    /** One cached response: its bytes and the time (millis) it stays valid until. */
    class Entry {
        public byte[] data;
        public long ttl;
    }
}
