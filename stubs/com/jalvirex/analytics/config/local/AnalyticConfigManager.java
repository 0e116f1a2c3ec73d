// Stand-in for the framework's analytics SDK: its local configuration holds no items.
package com.jalvirex.analytics.config.local;

public class AnalyticConfigManager {

    private static final AnalyticConfigManager INSTANCE = new AnalyticConfigManager();

    public static AnalyticConfigManager getInstance() {
        return INSTANCE;
    }

    public String getItemValue(String key) {
        return null;
    }
}
