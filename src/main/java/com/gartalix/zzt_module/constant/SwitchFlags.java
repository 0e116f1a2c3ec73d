package com.gartalix.zzt_module.constant;

/**
 * 开关标志
 */
public interface SwitchFlags {
    /**
     * 启用状态
     */
    String ENABLED = "1";
    /**
     * 禁用状态
     */
    String DISABLED = "0";

}
