package com.jalvirex.framework.support.grand;

/**
 * The app's own explanation shown before permissions are asked for.
 */
public interface IUserDefineDialog {
}
