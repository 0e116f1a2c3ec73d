package com.gartalix.cicc_commonlib.util;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco helpers.
 */
public class FrescoUtils {

    /**
     * A controller that shows an app resource (drawable) in a drawee view.
     */
    public static DraweeController buildResourceController(Context context, int resId) {
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build())
                .setAutoPlayAnimations(true)
                .build();
    }
}
