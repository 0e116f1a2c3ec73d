// Stand-in for the SenseTime interactive liveness SDK: the model files (the stand-in loads none).
package com.sensetime.ssidmobile.sdk.liveness.interactive.model.config;

public class ModelsConfig {
    public static class Builder {
        public Builder withAlignModelPath(String path) {
            return this;
        }

        public Builder withAugustModelPath(String path) {
            return this;
        }

        public Builder withEyeStateModelPath(String path) {
            return this;
        }

        public Builder withHeadPoseModelPath(String path) {
            return this;
        }

        public Builder withHunterModelPath(String path) {
            return this;
        }

        public Builder withPageantModelPath(String path) {
            return this;
        }

        public Builder withLivenessModelPath(String path) {
            return this;
        }

        public ModelsConfig build() {
            return new ModelsConfig();
        }
    }
}
