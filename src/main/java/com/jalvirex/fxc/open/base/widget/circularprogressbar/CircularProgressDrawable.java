/*
 * Draws an arc inside its bounds that rotates while its length swings between 20 and 300 degrees.
 * Two infinite ValueAnimators drive it: rotation gives the start angle and triggers redraws, and
 * sweep gives the length and moves to the next colour at every turning point. progressiveStop sets
 * a flag that the sweep listener acts on at its next turning point by calling stop. Instances come
 * only from the Builder.
 */
package com.jalvirex.fxc.open.base.widget.circularprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * A rotating arc that grows and shrinks, cycling through its colours; progressiveStop ends it after the current
 * sweep.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 300f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Always holds at least one colour, because the Builder keeps its default when given null or
     * an empty array.
     */
    private final int[] colors;
    private final float strokeWidth;
    private final ValueAnimator rotation;
    private final ValueAnimator sweep;
    private int colorIndex;
    /**
     * Set by progressiveStop and cleared by both start and stop.
     */
    private boolean stopping;

    private CircularProgressDrawable(int[] colors, float strokeWidth, float sweepSpeed, float rotationSpeed,
                                     int style, Interpolator sweepInterpolator) {
        this.colors = colors;
        this.strokeWidth = strokeWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Style 1 gives round arc ends; any other value gives butt ends.
        paint.setStrokeCap(style == 1 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setColor(colors[0]);

        rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.setInterpolator(new LinearInterpolator());
        // A full turn takes 2000 ms at rotationSpeed 1, so a speed of 2 gives 1000 ms.
        rotation.setDuration((long) (2000 / rotationSpeed));
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the rotation listener invalidates, which also shows the sweep's changes
                // because both animators run together.
                invalidateSelf();
            }
        });

        sweep = ValueAnimator.ofFloat(MIN_SWEEP, MAX_SWEEP);
        sweep.setInterpolator(sweepInterpolator);
        // One swing takes 600 ms at sweepSpeed 1. REVERSE makes the arc grow and then shrink.
        sweep.setDuration((long) (600 / sweepSpeed));
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setRepeatMode(ValueAnimator.REVERSE);
        sweep.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // Repeat fires at both ends of the swing, at 300 and at 20 degrees, so the colour
                // changes twice per grow-and-shrink cycle; with three colours the index runs 0, 1,
                // 2, 0.
                if (stopping) {
                    stop();
                    return;
                }
                colorIndex = (colorIndex + 1) % CircularProgressDrawable.this.colors.length;
                paint.setColor(CircularProgressDrawable.this.colors[colorIndex]);
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // When the animators are stopped, a 20-degree arc is drawn at angle 0.
        float start = rotation.isRunning() ? (Float) rotation.getAnimatedValue() : 0f;
        float length = sweep.isRunning() ? (Float) sweep.getAnimatedValue() : MIN_SWEEP;
        canvas.drawArc(bounds, start, length, false, paint);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect b) {
        super.onBoundsChange(b);
        // The arc is inset by half the stroke so the stroke stays inside the drawable's bounds;
        // with a 12 px stroke, each side moves in by 6 px.
        float half = strokeWidth / 2f;
        bounds.set(b.left + half, b.top + half, b.right - half, b.bottom - half);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because only the arc is painted and the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        stopping = false;
        // Calling start while running does not restart the animators; it only cancels a pending
        // progressive stop.
        if (!rotation.isRunning()) {
            rotation.start();
            sweep.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        // colorIndex is not reset, so the next start continues from the current colour.
        stopping = false;
        rotation.cancel();
        sweep.cancel();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return rotation.isRunning();
    }

    public void progressiveStop() {
        // Does nothing when the drawable is not running.
        if (isRunning()) {
            stopping = true;
        }
    }

    public static class Builder {
        private int[] colors = {0xFF2F85FF};
        private float sweepSpeed = 1f;
        private float rotationSpeed = 1f;
        private float strokeWidth;
        private int style = 0;
        private Interpolator sweepInterpolator = new FastOutSlowInInterpolator();

        public Builder(Context context) {
            // 4 dp converted to pixels, for example 12 px on a screen of density 3.
            strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        }

        public Builder colors(int[] colors) {
            // A null or empty array keeps the previous colours, which the constructor's use of
            // colors[0] depends on.
            if (colors != null && colors.length > 0) {
                this.colors = colors;
            }
            return this;
        }

        public Builder sweepSpeed(float sweepSpeed) {
            this.sweepSpeed = sweepSpeed;
            return this;
        }

        public Builder rotationSpeed(float rotationSpeed) {
            this.rotationSpeed = rotationSpeed;
            return this;
        }

        public Builder strokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Builder sweepInterpolator(Interpolator interpolator) {
            this.sweepInterpolator = interpolator;
            return this;
        }

        public CircularProgressDrawable build() {
            return new CircularProgressDrawable(colors, strokeWidth, sweepSpeed, rotationSpeed, style, sweepInterpolator);
        }
    }
}
