/*
 * Builds a fresh VideoConfig on every call and lays the saved preference values over it.
 */
package com.gartalix.openaccount.common;

import android.content.Context;

import com.gartalix.openaccount.util.PreferenceUtils;

/**
 * The video settings of a call: VideoConfig's defaults, with the values saved on this device in
 * their place.
 */
public class ConfigLoader {
    public static final String KEY_AUDIO_QUALITY = "videoconfig_audioQuality";

    public static VideoConfig load(Context context) {
        VideoConfig config = new VideoConfig();
        // The current default is passed as the fallback, so a device with nothing saved keeps
        // VideoConfig's value.
        config.audioQuality = PreferenceUtils.getPreferenceInt(context, KEY_AUDIO_QUALITY, config.audioQuality);
        return config;
    }
}
