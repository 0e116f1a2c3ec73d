/*
 * A single static folder helper that needs no instance.
 */
package com.jalvirex.onewayvideobl.util;

import java.io.File;

public class Utils {
    /**
     * Creates the folder and its parents; true when it exists afterwards.
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        return dir.isDirectory() || dir.mkdirs();
    }
}
