// Stand-in for the Tencent YouTu liveness SDK kit framework: one state of its state machine.
package com.tencent.youtu.sdkkitframework.framework;

public class YtFSMBaseState {
    public Object getStateDataBy(String key) {
        return null;
    }
}
