// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud) (its obfuscated synthesis session, reached by reflection): holds the player f.
package com.iflytek.cloud.msc.tts;

public class c_2 {
    private final com.iflytek.cloud.record.c_2 f = new com.iflytek.cloud.record.c_2();

    public com.iflytek.cloud.record.c_2 player() {
        return f;
    }
}
