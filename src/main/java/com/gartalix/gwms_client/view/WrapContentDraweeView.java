/*
 * A Fresco SimpleDraweeView that sets its aspect ratio from the size of each loaded image, so when
 * one dimension of the view is fixed, the other follows the image. setImageURI builds a controller
 * that carries a shared listener. That listener calls updateAspectRatio when an intermediate or
 * final image is set, so the ratio can change as a progressive image loads.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class WrapContentDraweeView extends SimpleDraweeView {
    @Nullable
    private final ControllerListener controllerListener = new BaseControllerListener() {
        @Override
        public void onFinalImageSet(
                final String id,
                @Nullable final Object imageInfo,
                @Nullable final Animatable animatable) {
            // Fresco gives the image info as an Object here; it is cast to ImageInfo before the
            // ratio is worked out.
            onImageInfo(id, (ImageInfo) imageInfo, animatable);
        }

        @Override
        public void onIntermediateImageSet(final String id, @Nullable final Object imageInfo) {
            onImageInfo(id, (ImageInfo) imageInfo);
        }

        public void onImageInfo(String id, @Nullable ImageInfo imageInfo) {
            updateAspectRatio(imageInfo);
        }

        public void onImageInfo(
                String id,
                @Nullable ImageInfo imageInfo,
                @Nullable Animatable animatable) {
            updateAspectRatio(imageInfo);
        }
    };

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        // The cast requires the controller builder to be a PipelineDraweeControllerBuilder.
        // Passing the current controller as the old one lets Fresco reuse it rather than always
        // building a new one.
        DraweeController controller = ((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(controllerListener).setCallerContext(callerContext).setUri(uri).setOldController(getController())
                .build();
        setController(controller);
    }

    /**
     * The ratio is width divided by height as floats, e.g. an 800×400 image gives 2.0. Null image
     * info leaves the current ratio unchanged.
     */
    void updateAspectRatio(@Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
        }
    }
}
