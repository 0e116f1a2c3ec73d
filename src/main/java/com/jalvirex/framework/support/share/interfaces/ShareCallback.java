package com.jalvirex.framework.support.share.interfaces;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * The outcome of a share started by ShareAppUtil, per platform.
 */
public interface ShareCallback extends PlatformActionListener {
}
