/*
 * Builds a borderless popup entirely in code: a picture loaded by Fresco from imageUrl sits in a
 * vertical LinearLayout, with a one-character white label centred below it. setContent has to run
 * before the view is created, because onCreateView reads imageUrl for the controller and the click
 * handlers read listener. A click on the picture reports onConfirm and a click on the label
 * reports onCancel, each after dismiss is requested. The dialog is not cancelable, so these two
 * views are how the user leaves it.
 */
package com.gartalix.gwms_client.dialog;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Image popup: shows the picture at the given url with a close button under it. A tap on the
 * picture dismisses the dialog and calls onConfirm; the close button dismisses it and calls
 * onCancel. Like BaseConfirmDialogFragment, the url and listener live only in fields.
 */
public class ImageDialogFragment extends BaseDialogFragment {
    private String imageUrl;
    private ConfirmDialogListener listener;

    /**
     * The listener may be null; both the picture and the close button then only dismiss.
     */
    public void setContent(String imageUrl, ConfirmDialogListener listener) {
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and uses the platform's light Holo dialog theme with a minimum
        // width, so the wrap-content root is not squeezed to a narrow column.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // Back presses and touches outside the window do not dismiss. In this class, only the two
        // click handlers below call dismiss.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background so only the picture and the label show. Both the dialog and
        // its window are checked, because getDialog is null when the fragment is not shown as a
        // dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        final SimpleDraweeView vImage = new SimpleDraweeView(inflater.getContext());
        // Square until the picture arrives, then the picture's own proportions.
        vImage.setAspectRatio(1f);
        vImage.setController(Fresco.newDraweeControllerBuilder()
                .setUri(imageUrl)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        // A zero height would divide to infinity, or to NaN for 0/0, so the square
                        // placeholder ratio is kept then. For example, an 800x400 picture gives a
                        // ratio of 2.0, and the view becomes half as tall as it is wide.
                        if (imageInfo != null && imageInfo.getHeight() > 0) {
                            vImage.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    }
                })
                .build());
        vImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // With MATCH_PARENT width and WRAP_CONTENT height, the drawee takes its height from the
        // width divided by the aspect ratio set above.
        root.addView(vImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView vClose = new TextView(inflater.getContext());
        vClose.setText("\u00D7");
        // White text is drawn straight over whatever lies behind the transparent window, since the
        // label has no background of its own.
        vClose.setTextColor(Color.WHITE);
        vClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        vClose.setGravity(Gravity.CENTER);
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        root.addView(vClose, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
