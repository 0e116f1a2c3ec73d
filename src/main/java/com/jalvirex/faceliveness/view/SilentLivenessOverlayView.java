/*
 * Draws a mask path as one rectangle spanning the given size and reports a square around the
 * rectangle's centre as the mask bounds, with the square's side equal to the rectangle's width.
 */
package com.jalvirex.faceliveness.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class SilentLivenessOverlayView extends AbstractOverlayView {

    private RectF mRectF = new RectF();


    public SilentLivenessOverlayView(Context context) {
        super(context);
    }

    public SilentLivenessOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SilentLivenessOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void buildPath(@NonNull Path path, int i, int y) {

        mRectF.set(0, 0, i, y);

        path.addRect(mRectF, Path.Direction.CCW);
    }


    @Override
    public Rect getMaskBounds() {

        float centerX = mRectF.centerX();
        float centerY = mRectF.centerY();
        float radius = mRectF.width() / 2;
        // For 1080 by 1920 this gives (0, 420, 1080, 1500); before buildPath runs, mRectF is empty
        // and all four values are 0.
        return new Rect((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius), (int) (centerY + radius));
    }


}
