/*
 * Checks at runtime that the framework support library is on the classpath and at least version
 * 11. It throws a RuntimeException with a dependency message when either check fails, and returns
 * true otherwise.
 */
package com.android.thinkive.framework.util;

import com.jalvirex.framework.support.TKFrameworkSupport;

/**
 * aar 包检测工具
 */
public class PackageCheckTool {

    /**
     * 检测是否包含 support 包
     */
    public static boolean checkFrameworkSupport() {
        Class<?> frameworkSupport = null;
        boolean hasFrameworkSupport = false;
        try {
            // Class.forName throws instead of returning null; catching Throwable also covers
            // linkage errors.
            frameworkSupport = Class.forName("com.jalvirex.framework.support.TKFrameworkSupport");
            if (frameworkSupport != null) {
                hasFrameworkSupport = true;
            }
        } catch (Throwable e) {
            hasFrameworkSupport = false;
        }

        if (!hasFrameworkSupport) {
            throw new RuntimeException("缺少思迪框架 Support 包，请联系思迪框架开发人员添加依赖包：" +
                    " jalvirex-framework-support-xx.aar");
        }

        // If parsing fails, versionCode stays 0 and miniVersionCode stays 1, so the check below
        // throws. A reported "12" parses to 12, which is not below 11, so the method returns true.
        int versionCode = 0;
        int miniVersionCode = 1;
        try {
            versionCode = Integer.parseInt(TKFrameworkSupport.getInstance().getSupportVersionCode());
            miniVersionCode = Integer.parseInt("11");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (versionCode < miniVersionCode) {
            throw new RuntimeException("思迪框架 Support 包版本过低，请联系思迪框架开发人员更新版本至：" +
                    "jalvirex-framework-support-1.0.8-rc20.aar");
        }
        return true;
    }
}
