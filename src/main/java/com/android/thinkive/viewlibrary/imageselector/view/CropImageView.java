/*
 * Keeps two rectangles in view coordinates: imageRect, where the fitted bitmap lies, and frame,
 * the crop area inside it. resetFrame rebuilds both whenever the bitmap, the size or the crop mode
 * changes. Touch handling moves or resizes frame within imageRect, onDraw shades everything
 * outside it, and getCroppedBitmap maps frame back to bitmap pixels.
 */
package com.android.thinkive.viewlibrary.imageselector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a crop frame over it. The frame starts on the whole image; dragging
 * near a corner resizes it (free ratio, or square in RATIO_1_1), dragging inside moves it.
 * {@link #getCroppedBitmap()} gives the part of the bitmap inside the frame (the whole bitmap before layout).
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_FREE, RATIO_1_1
    }

    /**
     * Minimum frame side in pixels, and also how far from a corner a touch may land and still grab
     * it, on each axis.
     */
    private static final float MIN_SIZE = 48f;

    private CropMode cropMode = CropMode.RATIO_FREE;
    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * Corner held by the current drag, numbered as in cornerAt; -1 means the drag moves the whole
     * frame.
     */
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        shadePaint.setColor(0x99000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        resetFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    private void resetFrame() {
        // Before layout or without a bitmap, both rectangles are empty, which turns off the
        // frame's drawing and touch handling.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
            frame.setEmpty();
            return;
        }
        // The smaller ratio fits the whole bitmap, centred. A 1000x500 bitmap in a 500x500 view
        // gives scale 0.5, a 500x250 image and imageRect (0,125)-(500,375).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        frame.set(imageRect);
        // Square mode starts with the largest centred square; in the example above that is
        // (125,125)-(375,375).
        if (cropMode == CropMode.RATIO_1_1) {
            float side = Math.min(w, h);
            frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                    imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        // Four shade bands cover imageRect outside the frame: full-width strips above and below
        // it, then side pieces at the frame's height, so no area is shaded twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frame.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (dragCorner < 0) {
                    // The move is clamped so the frame stops at imageRect's edges; with 10 px left
                    // to the right edge, a 30 px drag to the right moves it only 10.
                    dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
                    dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
                    frame.offset(dx, dy);
                } else {
                    moveCorner(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom},
                {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // A touch within MIN_SIZE of a corner on both axes grabs it; when corners lie close
            // together, the first match in this order wins.
            if (Math.abs(corners[i][0] - x) < MIN_SIZE && Math.abs(corners[i][1] - y) < MIN_SIZE) {
                return i;
            }
        }
        return -1;
    }

    private void moveCorner(float dx, float dy) {
        if (cropMode == CropMode.RATIO_1_1) {
            // In square mode the larger of the two deltas drives both sides; for the top-right and
            // bottom-left corners y moves opposite to x, so width and height change by the same
            // amount.
            float d = Math.abs(dx) > Math.abs(dy) ? dx : dy;
            dx = d;
            dy = (dragCorner == 1 || dragCorner == 3) ? -d : d;
        }
        RectF next = new RectF(frame);
        if (dragCorner == 0 || dragCorner == 3) next.left += dx;
        if (dragCorner == 1 || dragCorner == 2) next.right += dx;
        if (dragCorner == 0 || dragCorner == 1) next.top += dy;
        if (dragCorner == 2 || dragCorner == 3) next.bottom += dy;
        // A change that would make a side shorter than MIN_SIZE or push the frame out of imageRect
        // is dropped whole, and the frame stays as it was.
        if (next.width() >= MIN_SIZE && next.height() >= MIN_SIZE && imageRect.contains(next)) {
            frame.set(next);
        }
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (frame.isEmpty() || imageRect.isEmpty()) {
            return bitmap;
        }
        // One factor from the widths serves both axes, because fitting keeps the aspect ratio. A
        // 2000 px wide bitmap drawn 500 px wide gives 4, so a frame 50 px in from the image's left
        // edge starts at bitmap x 200.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        // Sizes are capped at what is left of the bitmap past the start, so rounding cannot run
        // past its edge.
        int width = Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale));
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
