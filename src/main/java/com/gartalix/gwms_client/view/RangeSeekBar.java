/*
 * Draws a gray track with a blue segment between two round thumbs, and maps values to x positions
 * linearly across the track. A touch picks the nearer thumb, then every move snaps the value to a
 * cell edge and keeps it at least reserve from the other thumb. The listener is told only when a
 * value actually changes. setRange resets both thumbs to the ends without telling the listener.
 * setRangeValues moves them programmatically and reports the change with isFromUser false.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that choose a range between min and max. The thumbs keep at least
 * "reserve" apart; with more than one cell they stop on the cell edges.
 */
public class RangeSeekBar extends View {

    /**
     * Told when the range changes, and when a thumb is taken and let go. The screens name the
     * touch events onStartTrackingTouch / onStopTrackingTouch or onStartTouch / onStopTouch: both
     * are told.
     */
    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

        default void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        }

        default void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        }

        default void onStartTouch(RangeSeekBar view, boolean isLeft) {
        }

        default void onStopTouch(RangeSeekBar view, boolean isLeft) {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    private float min = 0f;
    private float max = 100f;
    private float reserve = 0f;
    private int cells = 1;
    private float leftValue = 0f;
    private float rightValue = 100f;
    /**
     * Null while no drag is in progress; otherwise true for the left thumb and false for the
     * right. The boxed type lets the move and up handlers tell whether a down event started a
     * drag.
     */
    private Boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        trackHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0f, 1);
    }

    /**
     * @param reserve the least distance between the two thumbs
     * @param cells   the number of cells the range is cut into (1: no cells)
     */
    public void setRange(float min, float max, float reserve, int cells) {
        this.min = min;
        this.max = max;
        // A negative reserve is raised to 0, and a cell count below 1 becomes 1, which turns
        // snapping off.
        this.reserve = Math.max(0f, reserve);
        this.cells = Math.max(1, cells);
        // Both thumbs are reset to the ends of the new range. No listener call is made here.
        leftValue = min;
        rightValue = max;
        invalidate();
    }

    public void setRangeValues(float left, float right) {
        // Reversed arguments are swapped and both ends are clamped into min..max. Neither snapping
        // nor the reserve is applied on this path.
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float snap(float value) {
        // With min 0, max 100 and 4 cells, each cell is 25: a value of 37 gives 37/25 = 1.48,
        // which rounds to 1 and snaps to 25, while 40 gives 1.6, which rounds to 2 and snaps to
        // 50.
        if (cells <= 1 || max == min) return value;
        float cell = (max - min) / cells;
        return min + Math.round((value - min) / cell) * cell;
    }

    private float trackLeft() {
        // The track is inset by one thumb radius at each end, so a thumb at min or max is drawn
        // fully inside the view.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        float range = max - min;
        // For example, with the track from 20 to 220 px and a range of 0..100, the value 25 maps
        // to 20 + 200 * 0.25 = 70. An empty range puts every value at the track's left end.
        return trackLeft() + (trackRight() - trackLeft()) * (range == 0 ? 0 : (value - min) / range);
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        // The fraction is clamped to 0..1, so a touch beyond either end gives min or max. Before
        // layout, when the width is 0 or less, every x maps to min.
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - trackLeft()) / width));
        return min + (max - min) * fraction;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is just the thumb diameter plus the vertical padding. The width comes from
        // the parent's measure spec.
        int height = (int) (getPaddingTop() + thumbRadius * 2 + getPaddingBottom());
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + thumbRadius;
        float left = xOf(leftValue);
        float right = xOf(rightValue);
        paint.setStrokeWidth(trackHeight);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackLeft(), y, trackRight(), y, paint);
        paint.setColor(Color.parseColor("#3F7FD9"));
        canvas.drawLine(left, y, right, y, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(left, y, thumbRadius, paint);
        canvas.drawCircle(right, y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                // The thumb whose centre is nearer the touch is chosen; on a tie, as when both
                // thumbs overlap, the left thumb is taken.
                draggingLeft = Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue));
                // Stops a scrolling parent from taking over the horizontal drag once it has
                // started.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                    listener.onStartTouch(this, draggingLeft);
                }
                // A tap moves the chosen thumb to the touch point at once, not only on the first
                // move.
                moveTo(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                // Moves only after a down event has chosen a thumb; stray move events are ignored.
                if (draggingLeft != null) moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                // The stop callbacks fire only if a drag was actually started, and draggingLeft is
                // then cleared for the next gesture.
                if (draggingLeft != null && listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                    listener.onStopTouch(this, draggingLeft);
                }
                draggingLeft = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = snap(valueAt(x));
        if (draggingLeft) {
            // The left thumb stays between min and rightValue - reserve. For example, with the
            // right thumb at 60 and reserve 10, the left thumb cannot pass 50.
            value = Math.max(min, Math.min(value, rightValue - reserve));
            // An unchanged value skips both the redraw and the callback, so the listener hears
            // each new value once.
            if (value == leftValue) return;
            leftValue = value;
        } else {
            // The right thumb stays between leftValue + reserve and max.
            value = Math.min(max, Math.max(value, leftValue + reserve));
            if (value == rightValue) return;
            rightValue = value;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
