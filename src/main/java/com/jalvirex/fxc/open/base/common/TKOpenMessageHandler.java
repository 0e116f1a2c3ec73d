/*
 * Gets the screen's context, the page's message and the web fragment it came through. It answers
 * with a string result, or null to let other handlers try.
 */
package com.jalvirex.fxc.open.base.common;

import android.content.Context;

import com.android.thinkive.framework.fragment.BaseWebFragment;
import com.android.thinkive.framework.message.AppMessage;

/**
 * A host-app handler asked first for messages of the account-opening pages; a non-null answer ends the search.
 */
public interface TKOpenMessageHandler {
    String handlerMessage(Context context, AppMessage message, BaseWebFragment fragment);
}
