// Stand-in for the Tencent YouTu liveness SDK kit framework: the state names.
package com.tencent.youtu.sdkkitframework.framework;

public class YtSDKKitCommon {
    public static class StateNameHelper {
        public enum StateClassName {
            ACTION_STATE
        }

        public static String classNameOfState(StateClassName name) {
            return name.name();
        }
    }
}
