/*
 * Turns an ImageView into a pinch-zoom and drag viewer by switching it to MATRIX scale type on the
 * first pinch step. Every touch goes first to a ScaleGestureDetector, whose onScale grows
 * zoomMatrix around the fingers' focus. One-finger moves translate the same matrix, but only once
 * MATRIX mode is on, so an image that was never pinched cannot be dragged. initUI restores the
 * remembered layout type and empties the matrix.
 */
package com.pelrofen.commonui;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers and pans with one; initUI shows the image again as its
 * scale type lays it out, unzoomed.
 */
public class MyZoomImageView extends ImageView {

    /**
     * Accumulated scale and pan, applied as the image matrix; startZoom seeds it from the layout
     * matrix.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Type to return to in initUI; it stays FIT_CENTER until initUI sees another non-MATRIX type.
     */
    private ScaleType baseScaleType = ScaleType.FIT_CENTER;
    /**
     * Last pointer position, so each move pans by the change since the previous event.
     */
    private float lastX;
    private float lastY;

    public MyZoomImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Runs before the first postScale, so zooming starts from the image as laid out
                // and not from the identity matrix.
                startZoom();
                // The factor is relative to the previous step, so steps compound: two steps of 1.1
                // give 1.21 around the focus point.
                zoomMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    /** Drops any zoom and pan: the image is laid out by the scale type set before this call. */
    public void initUI() {
        // Skipping MATRIX keeps a call made while zoomed from recording MATRIX as the base type.
        if (getScaleType() != ScaleType.MATRIX) {
            baseScaleType = getScaleType();
        }
        zoomMatrix.reset();
        setScaleType(baseScaleType);
    }

    private void startZoom() {
        // Only the first pinch step copies the layout; later steps keep building on zoomMatrix.
        if (getScaleType() != ScaleType.MATRIX) {
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is fed to the detector, so pinches are recognised while this method handles
        // panning itself.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with a single finger outside a pinch, so a move never both scales and
                // translates.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && getScaleType() == ScaleType.MATRIX) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(zoomMatrix);
                }
                // Updated even when not panning, so a later pan does not jump by movement made in
                // the meantime.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on panning from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
                // Every event is consumed, so a lift is reported as a click here to keep click
                // listeners working.
                performClick();
                break;
            default:
                break;
        }
        // Returning true keeps the MOVE and UP events of each gesture coming to this view.
        return true;
    }
}
