// Stand-in for the SenseTime interactive liveness SDK: licence file, models and options for the detector.
package com.sensetime.ssidmobile.sdk.liveness.interactive.model.config;

public class InteractiveConfig {
    final String licensePath;

    InteractiveConfig(String licensePath) {
        this.licensePath = licensePath;
    }

    public String getLicensePath() {
        return licensePath;
    }

    public static class Builder {
        private String licensePath;

        public Builder withLicensePath(String path) {
            this.licensePath = path;
            return this;
        }

        public Builder withModelsConfig(ModelsConfig models) {
            return this;
        }

        public Builder withCustomConfig(CustomConfig custom) {
            return this;
        }

        public InteractiveConfig build() {
            return new InteractiveConfig(licensePath);
        }
    }
}
