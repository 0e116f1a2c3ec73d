/*
 * Files modules by name for lookup. registerModule looks up the module's full class name in the
 * configured list and uses that entry's name, or else the simple class name. setModuleConfigInfo
 * must therefore be called before registration for configured names to apply.
 */
package com.android.thinkive.framework.module;

import com.android.thinkive.framework.config.ModuleConfigBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The modules of the app, under the names the configuration gives their classes.
 */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private ArrayList<ModuleConfigBean> moduleConfigInfo = new ArrayList<>();
    private final Map<String, IModule> modules = new LinkedHashMap<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setModuleConfigInfo(ArrayList<ModuleConfigBean> moduleConfigInfo) {
        // Copies the list, so later changes to the caller's list have no effect here; a null
        // argument throws NullPointerException.
        this.moduleConfigInfo = new ArrayList<>(moduleConfigInfo);
    }

    /** Registers a module under its configured name, or its class's simple name. */
    public synchronized void registerModule(IModule module) {
        String className = module.getClass().getName();
        String name = module.getClass().getSimpleName();
        for (ModuleConfigBean bean : moduleConfigInfo) {
            // The first configured entry whose class name matches decides the name; null entries
            // are skipped.
            if (bean != null && className.equals(bean.getModuleClassName())) {
                name = bean.getModuleName();
                break;
            }
        }
        // A module registered under a name already in use replaces the earlier one.
        modules.put(name, module);
    }

    public synchronized IModule getModule(String name) {
        return modules.get(name);
    }
}
