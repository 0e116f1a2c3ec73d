/*
 * Looks up a module by name in the framework's ModuleManager singleton and returns what that
 * manager gives back.
 */
package com.jalvirex.fxc.open.base.tools;

import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;

/**
 * The framework module (web page host) registered under a module name, or null.
 */
public class ModuleManagerCompat {

    public static IModule getModule(String moduleName) {
        return ModuleManager.getInstance().getModule(moduleName);
    }
}
