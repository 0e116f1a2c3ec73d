/*
 * Plain holder of a plugin's id, path, parent path and description, each null until its setter
 * runs. No check here ties the path to the parent path.
 */
package com.android.thinkive.framework.config;

/**
 * One plugin of the configuration.
 */
public class PluginConfigBean {
    private String id;
    private String path;
    private String parentPath;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
