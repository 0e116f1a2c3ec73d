// Stand-in for the Tencent YouTu liveness SDK kit framework: its state machine (the stand-in has no states).
package com.tencent.youtu.sdkkitframework.framework;

public class YtFSM {
    private static final YtFSM INSTANCE = new YtFSM();

    public static YtFSM getInstance() {
        return INSTANCE;
    }

    public YtFSMBaseState getStateByName(String name) {
        return null;
    }
}
