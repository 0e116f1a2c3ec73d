/*
 * Returns the absolute path of the external storage root. It throws IOException rather than
 * returning null when the platform reports no such directory.
 */
package com.jalvirex.fxc.open.base.tools;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Root of the external storage, where captured images and videos are kept.
 */
public class DirectoryLoader {

    public static String getExtSDCardPath() throws IOException {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null) {
            throw new IOException("external storage is not available");
        }
        return dir.getAbsolutePath();
    }
}
