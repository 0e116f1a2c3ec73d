/*
 * Draws a horizontal track from min to max. The thumb sits at the current value and the track
 * before it is in a second colour. Optional marks and texts stand at each of the sectionCount+1
 * section values, and a bubble shows the rounded value while a finger is down. Settings live in
 * one ConfigBuilder owned by the bar; build() checks it again, clamps the progress and rebuilds
 * the default texts. A touch maps x to a value, which may snap to a section, and reports changes
 * to an OnProgressChangedListener.
 */
package com.gartalix.gwms_client.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar between min and max, split into sections with marks and texts under the track, whose
 * thumb shows the current value in a bubble while it is dragged. With seekBySection the value moves
 * from section to section; with autoAdjustSectionMark it settles on the nearest mark when released.
 */
public class BubbleSeekBar extends View {

    /** Gives the texts shown under the section marks (section index to text). */
    public interface CustomSectionTextArray {
        /**
         * Gets the section count and the current texts, which it may edit and return; a null
         * return leaves the bar with no texts.
         */
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    /**
     * On release the order is onProgressActionUp, onProgressChanged, onProgressFinally;
     * setProgress sends only onProgressChanged and then onProgressFinally.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void onProgressActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void onProgressFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    /**
     * Empty implementation, so callers override only the callbacks they need.
     */
    public static class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void onProgressActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void onProgressFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }
    }

    /** The settings of a BubbleSeekBar; build() applies them to the bar. */
    public static class ConfigBuilder {
        /**
         * The builder holds the bar's live settings: its setters change fields that the bar reads
         * on every draw, and build() only applies the derived state again.
         */
        private final BubbleSeekBar bar;
        /**
         * Defaults: 0 to 100 in 10 sections of 10 each.
         */
        float min = 0f;
        float max = 100f;
        int sectionCount = 10;
        boolean showSectionMark;
        boolean showSectionText;
        boolean seekBySection;
        boolean autoAdjustSectionMark;
        int sectionTextPosition;
        int trackColor = Color.LTGRAY;
        int secondTrackColor = Color.BLUE;
        int thumbColor = Color.BLUE;
        int sectionTextColor = Color.GRAY;
        int bubbleColor = Color.BLUE;

        ConfigBuilder(BubbleSeekBar bar) {
            this.bar = bar;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        /**
         * A count below 1 is raised to 1 when build() runs.
         */
        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public ConfigBuilder showSectionMark() {
            this.showSectionMark = true;
            return this;
        }

        public ConfigBuilder showSectionText() {
            this.showSectionText = true;
            return this;
        }

        public ConfigBuilder seekBySection() {
            this.seekBySection = true;
            return this;
        }

        public ConfigBuilder autoAdjustSectionMark() {
            this.autoAdjustSectionMark = true;
            return this;
        }

        /** 0: texts at the sides, 1: under each mark, 2: under each mark, the selected one highlighted. */
        public ConfigBuilder sectionTextPosition(int position) {
            this.sectionTextPosition = position;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            this.sectionTextColor = color;
            return this;
        }

        public ConfigBuilder bubbleColor(int color) {
            this.bubbleColor = color;
            return this;
        }

        /**
         * Call after changing min, max or sectionCount; otherwise the progress and the default
         * texts still follow the old range.
         */
        public void build() {
            bar.config(this);
        }
    }

    /**
     * Field initializers run before the constructor body, so config already holds its defaults
     * when progress is set to min.
     */
    private final ConfigBuilder config = new ConfigBuilder(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();
    private SparseArray<String> sectionTexts = new SparseArray<>();
    private OnProgressChangedListener listener;
    private float progress;
    private boolean dragging;
    /**
     * These sizes are converted once, from dp and sp, at construction.
     */
    private final float trackHeight;
    private final float thumbRadius;
    private final float textSize;
    private final float bubbleHeight;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeight = dp(2);
        thumbRadius = dp(8);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        bubbleHeight = dp(24);
        progress = config.min;
        fillSectionTexts();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ConfigBuilder getConfigBuilder() {
        return config;
    }

    void config(ConfigBuilder builder) {
        // Keeps sectionCount at 1 or more, because sectionValue divides by it and nearestSection
        // scales by it.
        if (builder.sectionCount < 1) builder.sectionCount = 1;
        // A changed range can leave the old progress outside it, so progress is clamped without
        // telling the listener.
        progress = clamp(progress);
        fillSectionTexts();
        requestLayout();
        invalidate();
    }

    /** Default texts: each mark's value. */
    private void fillSectionTexts() {
        sectionTexts = new SparseArray<>();
        for (int i = 0; i <= config.sectionCount; i++) {
            float value = sectionValue(i);
            // Whole values print without a decimal part. Example: min 0, max 5 and 2 sections give
            // 0, 2.5 and 5.
            sectionTexts.put(i, value == (int) value ? String.valueOf((int) value) : String.valueOf(value));
        }
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        // Receives the current texts, which are the defaults or the result of an earlier call; a
        // later build() replaces them with defaults again.
        SparseArray<String> texts = customSectionTextArray.onCustomize(config.sectionCount, sectionTexts);
        sectionTexts = texts == null ? new SparseArray<String>() : texts;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setSecondTrackColor(int color) {
        // Changes the live config directly, so no build() is needed.
        config.secondTrackColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to the range but never snapped to a section, even with seekBySection; the
        // listener is told even when the value did not change.
        this.progress = clamp(progress);
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), getProgressFloat());
            listener.onProgressFinally(this, getProgress(), getProgressFloat());
        }
        invalidate();
    }

    public int getProgress() {
        // Rounds half up. Example: 2.5 gives 3, and -2.5 gives -2.
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    /**
     * Called after the content around the bar scrolled. The bubble is drawn inside the bar, so it
     * moves with it and only needs drawing again.
     */
    public void correctOffsetOnScroll() {
        invalidate();
    }

    private float sectionValue(int section) {
        // Example: min 0, max 100 and 10 sections make section 3 equal to 0 + 100 * 3 / 10 = 30.
        return config.min + (config.max - config.min) * section / config.sectionCount;
    }

    private float clamp(float value) {
        // Orders the bounds first, so a min greater than max still clamps correctly.
        float low = Math.min(config.min, config.max);
        float high = Math.max(config.min, config.max);
        return Math.max(low, Math.min(high, value));
    }

    private float trackLeft() {
        // Both track ends are inset by the thumb radius, so the thumb at min or max stays inside
        // the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float trackY() {
        // The bubble is drawn in the top bubbleHeight of the view, above the track.
        return getPaddingTop() + bubbleHeight + thumbRadius;
    }

    private float xOf(float value) {
        float range = config.max - config.min;
        // A zero range puts every value at the left end instead of dividing by zero.
        float fraction = range == 0 ? 0 : (value - config.min) / range;
        return trackLeft() + (trackRight() - trackLeft()) * fraction;
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        // Touches past either end clamp to min or max, and a view with no track width maps every
        // touch to min. Example: track 16..216 and x 116 give fraction 0.5, which is value 50 on
        // 0..100.
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        fraction = Math.max(0, Math.min(1, fraction));
        return config.min + (config.max - config.min) * fraction;
    }

    private float nearestSection(float value) {
        float range = config.max - config.min;
        if (range == 0) return config.min;
        // Math.round picks the nearest mark, and exactly halfway goes up. Example: on 0..100 with
        // 10 sections, value 34 gives section 3 (30) and 36 gives section 4 (40).
        int section = Math.round((value - config.min) / range * config.sectionCount);
        return sectionValue(section);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height adds the top padding, the bubble, the thumb's diameter, two text lines for
        // the section texts and the bottom padding; the width follows the parent's spec.
        int height = (int) (getPaddingTop() + bubbleHeight + thumbRadius * 2 + textSize * 2 + getPaddingBottom());
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        float left = trackLeft();
        float right = trackRight();
        float thumbX = xOf(progress);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(trackHeight);
        paint.setColor(config.trackColor);
        // The unfilled track is drawn from the thumb to the right end, then the filled part from
        // the left end to the thumb in secondTrackColor.
        canvas.drawLine(thumbX, y, right, y, paint);
        paint.setColor(config.secondTrackColor);
        canvas.drawLine(left, y, thumbX, y, paint);

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= config.sectionCount; i++) {
            float value = sectionValue(i);
            float x = xOf(value);
            if (config.showSectionMark) {
                // Marks at or before the thumb take the filled colour.
                paint.setColor(value <= progress ? config.secondTrackColor : config.trackColor);
                canvas.drawCircle(x, y, trackHeight * 2, paint);
            }
            String text = sectionTexts.get(i);
            if (config.showSectionText && text != null
                    && (config.sectionTextPosition != 0 || i == 0 || i == config.sectionCount)) {
                // A small tolerance compares the float progress with the mark, so a snapped value
                // still counts as selected.
                boolean selected = config.sectionTextPosition == 2 && Math.abs(value - progress) < 1e-4f;
                paint.setColor(selected ? config.thumbColor : config.sectionTextColor);
                canvas.drawText(text, x, y + thumbRadius + textSize * 1.5f, paint);
            }
        }

        paint.setColor(config.thumbColor);
        // The thumb grows by 20% while it is dragged.
        canvas.drawCircle(thumbX, y, dragging ? thumbRadius * 1.2f : thumbRadius, paint);

        if (dragging) {
            String text = String.valueOf(getProgress());
            // The bubble is at least as wide as it is tall; otherwise its width fits the text plus
            // 6 dp on each side.
            float halfWidth = Math.max(paint.measureText(text) / 2 + dp(6), bubbleHeight / 2);
            // The bubble's bottom sits 4 dp above the end of the bubble area, which leaves a gap
            // over the thumb.
            bubbleRect.set(thumbX - halfWidth, getPaddingTop(), thumbX + halfWidth, getPaddingTop() + bubbleHeight - dp(4));
            paint.setColor(config.bubbleColor);
            canvas.drawRoundRect(bubbleRect, bubbleHeight / 2, bubbleHeight / 2, paint);
            paint.setColor(Color.WHITE);
            // textSize / 3 approximates the offset that centres the digits vertically in the
            // bubble.
            canvas.drawText(text, thumbX, bubbleRect.centerY() + textSize / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar takes no touches, so a parent can handle them instead.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Keeps a scrolling parent from taking over the gesture while the thumb moves.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                // On release, either option snaps to the nearest mark; with seekBySection, moveTo
                // has already placed the value on one.
                if (config.autoAdjustSectionMark || config.seekBySection) {
                    progress = nearestSection(progress);
                }
                invalidate();
                // The listener is called on release even when the value did not change.
                if (listener != null) {
                    listener.onProgressActionUp(this, getProgress(), getProgressFloat());
                    listener.onProgressChanged(this, getProgress(), getProgressFloat());
                    listener.onProgressFinally(this, getProgress(), getProgressFloat());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = valueAt(x);
        if (config.seekBySection) {
            value = nearestSection(value);
        }
        // Exact float comparison: onProgressChanged fires only when the value moves, which with
        // seekBySection means only when a new section is reached; the view redraws either way so
        // the bubble follows.
        if (value != progress) {
            progress = value;
            if (listener != null) {
                listener.onProgressChanged(this, getProgress(), getProgressFloat());
            }
        }
        invalidate();
    }
}
