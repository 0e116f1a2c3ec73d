package com.android.thinkive.framework.module;

/**
 * A module that shows web pages: its pages' messages come to it before the handler registry.
 */
public interface IWebModule extends IModule {
}
