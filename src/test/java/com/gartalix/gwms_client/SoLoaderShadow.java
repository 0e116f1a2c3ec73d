/*
 * A Robolectric shadow whose init ignores both the context and the flags and only turns on
 * SoLoader's test mode.
 */
package com.gartalix.gwms_client;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's application has no native library directory (ApplicationInfo.nativeLibraryDir is null), where
 * SoLoader looks for the app's libraries when Fresco starts; under Robolectric it starts in SoLoader's own test
 * mode instead. Every test runs with it (robolectric.properties), since every test's Application is the app's.
 */
@Implements(SoLoader.class)
public class SoLoaderShadow {

    @Implementation
    protected static void init(Context context, int flags) {
        // Runs in place of the real init, so no library directory is searched.
        SoLoader.setInTestMode();
    }
}
