package com.jalvirex.fxc.open.base.common;

/**
 * What a host app hands to {@link JalvirexVideoPlugin#call} to hear from the video witness it starts; the witness
 * screens look it up through {@link JalvirexVideoPlugin#getVideoCallback()}.
 */
public interface IVideoCallback {
}
