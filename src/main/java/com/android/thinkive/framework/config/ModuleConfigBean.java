/*
 * Plain holder of one module's four text settings, each null until its setter runs. Nothing here
 * checks that the class name names a loadable class, or that the server is given when the web-view
 * filter needs it.
 */
package com.android.thinkive.framework.config;

/**
 * One module of the configuration: its name, class and (for the web-view filter) server.
 */
public class ModuleConfigBean {
    private String moduleName;
    private String moduleClassName;
    private String description;
    private String server;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleClassName() {
        return moduleClassName;
    }

    public void setModuleClassName(String moduleClassName) {
        this.moduleClassName = moduleClassName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
