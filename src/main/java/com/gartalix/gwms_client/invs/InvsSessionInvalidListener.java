package com.gartalix.gwms_client.invs;

/**
 * session invalid
 */

public interface InvsSessionInvalidListener {
    /**
     * session失效监听。
     *
     * @param code    错误码
     * @param message 错误提示信息
     */
    void onSessionInvalid(String code, String message);
}
