package com.gartalix.zzt_module.constant;

/**
 * 标志位取值
 */
public interface FlagValues {
    /**
     * 关闭标志
     */
    String FLAG_OFF = "0";
    /**
     * 开启标志
     */
    String FLAG_ON = "1";
}
