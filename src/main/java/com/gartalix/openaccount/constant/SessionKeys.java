/*
 * Holds the request code that VideoCallManager passes when it starts the video activity, plus the
 * string keys for user, anychat, video callback and product session values.
 */
package com.gartalix.openaccount.constant;

public interface SessionKeys {
    int VIDEO_REQUEST_CODE = 1000;
    String USER_ID_KEY = "KEY_USER_ID";
    String ANYCHAT_HOST_KEY = "KEY_ANYCHAT_HOST";
    String ANYCHAT_PORT_KEY = "KEY_ANYCHAT_PORT";
    String ANYCHAT_QUEUE_ID_KEY = "KEY_ANYCHAT_QUEUE_ID";
    String ANYCHAT_AREA_ID_KEY = "KEY_ANYCHAT_AREA_ID";
    String VIDEO_CALLBACK_ID_KEY = "KEY_VIDEO_CALLBACK_ID";
    String PRODUCT_INFO_KEY = "KEY_PRODUCT_INFO";
}
