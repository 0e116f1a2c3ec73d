// Stand-in for ProProgressViews (com.github.DamanSingh4321): the zooming-dots progress view, three dots growing in turn.
package com.singh.daman.proprogressviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotsZoomProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % 3;
            invalidate();
            if (getVisibility() == VISIBLE) {
                postDelayed(this, 300);
            }
        }
    };

    public DotsZoomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        postDelayed(tick, 300);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(tick);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            postDelayed(tick, 300);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 3f;
        float r = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, i == step ? r * 1.6f : r, paint);
        }
    }
}
