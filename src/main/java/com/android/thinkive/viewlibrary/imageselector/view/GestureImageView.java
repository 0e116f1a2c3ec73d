/*
 * An ImageView that draws its drawable through its own Matrix: it recentres the image when the
 * view size changes and scales it during pinch gestures. onSizeChanged writes the translation and
 * the pivot point, and the scale listener later reads that pivot. As a result, zooming pivots on
 * the view centre recorded at the last size change, not on the fingers. Each touch event goes to
 * both detectors before ImageView's own handling.
 */
package com.android.thinkive.viewlibrary.imageselector.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

    private static final String TAG = "GestureImageView";

    /**
     * Single transform shared by onSizeChanged (translation) and the scale listener (postScale);
     * changes show only after setImageMatrix is called with it.
     */
    private Matrix matrix;
    private float currentScale = 1;
    private GestureDetectorCompat gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private float lastTouchX;
    private float lastTouchY;
    private float lastFocusX;
    private float lastFocusY;
    private int touchSlop;
    /**
     * Scale pivot, set to half the view's width and height at the last size change; it stays at
     * zero until the first onSizeChanged.
     */
    private int focusX;
    private int focusY;
    private static final float MIN_SCALE_DELTA = 0.3f;
    private static final float MAX_SCALE = 3.0f;

    public GestureImageView(final Context context) {
        super(context);
        initialize(context);
    }

    public GestureImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public GestureImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Needed so that setImageMatrix takes effect; with other scale types the view computes its
        // own matrix.
        setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(final ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so postScale compounds it:
                // factors 1.1 then 1.2 give 1.32 overall.
                float scale = detector.getScaleFactor();
                matrix.postScale(scale, scale, focusX, focusY);
                setImageMatrix(matrix);
                return true;
            }
        });

        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                                    final float distanceY) {
                return true;
            }

            @Override
            public boolean onDoubleTap(final MotionEvent e) {
                matrix.postScale(1.0f, 1.0f, focusX, focusY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes the detector report the gesture as
                // consumed, so the view keeps receiving the rest of the touch stream.
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only on a real size change; the pivot is updated even when no drawable is set yet.
        if (w != oldw || h != oldh) {
            if (getDrawable() != null) {
                // Centres the drawable. In a 1080-wide view, a 540-wide drawable gives left = 270,
                // and a 1620-wide one gives -270, splitting the overflow evenly. setTranslate
                // replaces the whole matrix, so any earlier zoom is lost.
                int left = (w - getDrawable().getIntrinsicWidth()) / 2;
                int top = (h - getDrawable().getIntrinsicHeight()) / 2;
                matrix.setTranslate(left, top);
                setImageMatrix(matrix);
            }
            focusX = w / 2;
            focusY = h / 2;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean consume = scaleDetector.onTouchEvent(event);
        // both detectors always receive the event
        consume = gestureDetector.onTouchEvent(event) || consume;
        // ImageView's default handling (clicks and the like) runs only when neither detector
        // reports the event as consumed.
        return consume || super.onTouchEvent(event);
    }

}
