// Stand-in for the SenseTime interactive liveness SDK: detection options (the stand-in keeps them, checks none).
package com.sensetime.ssidmobile.sdk.liveness.interactive.model.config;

public class CustomConfig {
    public static class Builder {
        public Builder setMinDetectDuration(int millis) {
            return this;
        }

        public Builder setMouthOcclusionEnable(boolean enable) {
            return this;
        }

        public Builder setBrowOcclusionEnable(boolean enable) {
            return this;
        }

        public Builder setEyeOcclusionEnable(boolean enable) {
            return this;
        }

        public Builder setMouthOpenEnable(boolean enable) {
            return this;
        }

        public CustomConfig build() {
            return new CustomConfig();
        }
    }
}
