/*
 * Reports an outcome as success or failure, each with a flag and message.
 */
package com.gartalix.gwms_client;

public interface StatusCallback {
    void onSuccess(int flag, String message);

    void onFailure(int flag, String message);
}
