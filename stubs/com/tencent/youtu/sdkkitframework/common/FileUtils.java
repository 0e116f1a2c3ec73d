// Stand-in for the Tencent YouTu liveness SDK kit framework: native libraries (none load here) and its settings asset.
package com.tencent.youtu.sdkkitframework.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
    public static void loadLibrary(String name) {
    }

    /** The asset's text, or null when it cannot be read. */
    public static StringBuilder readAssetFile(Context context, String assetName) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
            return text;
        } catch (IOException e) {
            return null;
        }
    }
}
