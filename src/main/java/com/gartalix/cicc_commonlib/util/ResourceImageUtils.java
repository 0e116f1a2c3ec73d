package com.gartalix.cicc_commonlib.util;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

public class ResourceImageUtils {

    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse("res://" + context.getPackageName() + "/" + resId);
    }

    /**
     * Animated resources stay on their first frame because auto-play is off.
     */
    public static DraweeController buildResourceController(Context context, int resId) {
        Uri uri = getResourceUri(context, resId);

        return Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(false)
                .build();
    }


}
