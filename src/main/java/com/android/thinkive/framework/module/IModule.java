/*
 * MessageManager calls onMessageReceive before any registered handler: returning null passes the
 * message on, and a non-null string becomes the page's answer.
 */
package com.android.thinkive.framework.module;

import com.android.thinkive.framework.message.AppMessage;

/**
 * A part of the app that takes messages: from pages (onMessageReceive) and from other modules.
 */
public interface IModule {
    String onMessageReceive(AppMessage message);

    void onModuleMessage(ModuleMessage message);
}
