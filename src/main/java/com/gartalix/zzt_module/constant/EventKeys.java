package com.gartalix.zzt_module.constant;

/**
 * 事件Key
 */
public interface EventKeys {
    /**
     * 连接状态
     */
    String EVENT_CONN_STATUS = "K_ConnStatus";
    /**
     * 事件类型 1
     */
    int EVENT_TYPE_ONE = 1;
    /**
     * 推送行情
     */
    String EVENT_PUSH_QUOTATION = "K_PushQuotation";
}
