/*
 * Draws a four-part gauge: a half-circle dial on the left, a three-quarter dial in the middle, and
 * two arcs that share one dial on the right. Each part is split into low, mid and high colour
 * bands in a 1:3:1 ratio, with matching ticks, labels and a pointer. Callers set the four pointer
 * values through the setters and then call redraw, because the setters only store values and
 * onDraw reads them on the next pass. onDraw moves the origin to the view's centre and then draws
 * arcs, ticks, pointers and centre text in that order, so the pointers sit above the ticks. All
 * geometry uses fixed canvas units taken from the static radii; only the text sizes are converted
 * from dp.
 */
package com.gartalix.gwms_client.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.gartalix.gwms_client.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class RoboWatchIndicatorView extends View {
    private Paint lowArcPaint, midArcPaint, highArcPaint;
    private Paint smallTextPaint, largeTextPaint;
    private Paint tickPaint, midPointerPaint, lowPointerPaint;

    /**
     * Arc bounds relative to the view centre: outer is a 150-radius circle centred at (-350, 0),
     * middle is a 200-radius circle at the origin, and inner is a 160-radius circle centred at
     * (360, 0). Ticks and pointers rotate about these same centres.
     */
    private RectF outerArcRect;
    private RectF middleArcRect;
    private RectF innerArcRect;

    /**
     * Radii in canvas pixels. The left dial's centre lies at -(bandRadius + dialRadius) and the
     * right dial's at innerDialRadius + dialRadius, which places the three dials side by side.
     */
    private static int bandRadius = 150;
    private static int dialRadius = 200;
    private static int innerDialRadius = 160;

    private float roundScale;

    /**
     * Pointer inputs. levelDegree and riskDegree map 1..5 onto their labelled positions,
     * durationDegree maps 1..3, and roundDegree is a percentage from 0 to 100. drawPointers turns
     * each one into a rotation.
     */
    private int levelDegree;
    private float roundDegree;
    private int durationDegree;
    private int riskDegree;

    /**
     * The label loops in drawTicks index these arrays by step, so each length must match its
     * loop's step count: 5, 11, 5 and 3.
     */
    private String[] scaleLabels = {"1", "2", "3", "4", "5"};
    private String[] percentLabels = {"0", "10", "20", "30", "40", "50", "60", "70", "80", "90", "100"};
    private String[] sideLabels = {"", "", "", "", ""};
    private String[] edgeLabels = {"", "", ""};

    private int lowColor, midColor, highColor;

    public RoboWatchIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Resolves the three band colours once and builds one paint per role. The arc rects are
     * computed here once from the radii and reused on every draw.
     */
    public RoboWatchIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lowColor = ContextCompat.getColor(context, R.color.allocation_watch_low);
        midColor = ContextCompat.getColor(context, R.color.allocation_watch_mid);
        highColor = ContextCompat.getColor(context, R.color.allocation_watch_high);
        int labelColor = ContextCompat.getColor(context, R.color.text_default);

        lowArcPaint = new Paint();
        lowArcPaint.setStyle(Paint.Style.STROKE);
        lowArcPaint.setColor(lowColor);
        lowArcPaint.setStrokeWidth(10);
        lowArcPaint.setAntiAlias(true);
        midArcPaint = new Paint();
        midArcPaint.setStyle(Paint.Style.STROKE);
        midArcPaint.setColor(midColor);
        midArcPaint.setStrokeWidth(10);
        midArcPaint.setAntiAlias(true);
        highArcPaint = new Paint();
        highArcPaint.setStyle(Paint.Style.STROKE);
        highArcPaint.setColor(highColor);
        highArcPaint.setStrokeWidth(10);
        highArcPaint.setAntiAlias(true);
        smallTextPaint = new Paint();
        smallTextPaint.setColor(labelColor);
        smallTextPaint.setStrokeWidth(4);
        smallTextPaint.setTextSize(DensityUtil.dp2px(8));
        smallTextPaint.setAntiAlias(true);
        largeTextPaint = new Paint();
        largeTextPaint.setColor(labelColor);
        largeTextPaint.setStrokeWidth(4);
        largeTextPaint.setTextSize(DensityUtil.dp2px(12));
        largeTextPaint.setAntiAlias(true);
        tickPaint = new Paint();
        tickPaint.setStrokeWidth(4);
        tickPaint.setAntiAlias(true);
        midPointerPaint = new Paint();
        midPointerPaint.setStyle(Paint.Style.FILL);
        midPointerPaint.setColor(midColor);
        midPointerPaint.setStrokeWidth(4);
        midPointerPaint.setAntiAlias(true);
        lowPointerPaint = new Paint();
        lowPointerPaint.setColor(lowColor);
        lowPointerPaint.setStyle(Paint.Style.FILL);
        lowPointerPaint.setStrokeWidth(4);
        lowPointerPaint.setAntiAlias(true);
        // define arc bounds
        outerArcRect = new RectF(-(bandRadius * 2 + dialRadius), -bandRadius, -dialRadius, bandRadius);
        middleArcRect = new RectF(-dialRadius, -dialRadius, dialRadius, dialRadius);
        innerArcRect = new RectF(dialRadius, -innerDialRadius, innerDialRadius * 2 + dialRadius, innerDialRadius);
    }

    public RoboWatchIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // re-position canvas to be at center of drawing area
        canvas.translate(this.getWidth() / 2, this.getHeight() / 2);
        drawArcs(canvas);
        drawTicks(canvas);
        drawPointers(canvas);
        drawLabels(canvas);
    }

    private void drawArcs(Canvas canvas) {
        //draw the upper arc background
        canvas.drawArc(outerArcRect, 135, 36, false, lowArcPaint);
        canvas.drawArc(outerArcRect, 135 + 36, 3 * 36, false, midArcPaint);
        canvas.drawArc(outerArcRect, 135 + 36 + 3 * 36, 36, false, highArcPaint);

        // The middle band covers 54 + 162 + 54 = 270 degrees, from 135 to 405, leaving a gap at
        // the bottom.
        canvas.drawArc(middleArcRect, 135, 54, false, lowArcPaint);
        canvas.drawArc(middleArcRect, 135 + 54, 3 * 54, false, midArcPaint);
        canvas.drawArc(middleArcRect, 135 + 54 + 3 * 54, 54, false, highArcPaint);

        // The right dial's upper band covers 32 + 96 + 32 = 160 degrees, from -135 to 25.
        canvas.drawArc(innerArcRect, -135, 32, false, lowArcPaint);
        canvas.drawArc(innerArcRect, -135 + 32, 3 * 32, false, midArcPaint);
        canvas.drawArc(innerArcRect, -135 + 32 + 3 * 32, 32, false, highArcPaint);

        // The right dial's lower band covers 18 + 54 + 18 = 90 degrees, from 45 to 135 across the
        // bottom of the same circle.
        canvas.drawArc(innerArcRect, 45, 18, false, lowArcPaint);
        canvas.drawArc(innerArcRect, 45 + 18, 3 * 18, false, midArcPaint);
        canvas.drawArc(innerArcRect, 45 + 18 + 3 * 18, 18, false, highArcPaint);
    }

    private void drawTicks(Canvas canvas) {
        // top ticks: total 21 ticks
        for (int i = 1; i <= 21; i++) {
            canvas.save();
            // Each tick is drawn as a horizontal line at the dial's left edge and then rotated
            // about the dial centre. 9 degrees times 20 steps spans 180, so i = 1 lands at 135 and
            // i = 21 at 315, matching the outer arc.
            canvas.rotate((i - 1) * 9 - 45, -(bandRadius + dialRadius), 0);
            // set tick color
            if (i <= 4) {
                tickPaint.setColor(lowColor);
            } else if (i >= 17) {
                tickPaint.setColor(highColor);
            } else {
                tickPaint.setColor(midColor);
            }
            // i = 1, 6, 11, 16 and 21 get long ticks, one for each of the five scaleLabels.
            if (i == 1 || (i - 1) % 5 == 0) { // long tick every fifth step
                canvas.drawLine(-(bandRadius * 2 + dialRadius), 0, -(bandRadius * 2 + dialRadius) + 30, 0, tickPaint);
            } else {  // short ticks in between
                canvas.drawLine(-(bandRadius * 2 + dialRadius), 0, -(bandRadius * 2 + dialRadius) + 20, 0, tickPaint);
            }
            canvas.restore();
        }
        // top labels: total 5 labels
        for (int i = 0, a = 135; a <= 315; i++, a += 45) {
            // Labels sit at 45-degree steps from 135 to 315, inside the ticks. The radius shrinks
            // slightly per index: by i on x and by 3i on y.
            canvas.drawText(scaleLabels[i], (float) (-(bandRadius + dialRadius) + (bandRadius - 40 - i) * Math.cos(a * Math.PI / 180)),
                    (float) ((bandRadius - 40 - i * 3) * Math.sin(a * Math.PI / 180)), smallTextPaint);
        }
        //middle ticks: total 51 2% ticks
        for (int i = 0; i <= 50; i++) {
            canvas.save();
            // 5.4 degrees per tick over 50 steps gives the same 270-degree sweep as the middle
            // arc, with each step worth 2 percent.
            canvas.rotate(-45 + i * 5.4f, 0, 0);
            // set tick color
            if (i <= 10) {
                tickPaint.setColor(lowColor);
            } else if (i >= 40) {
                tickPaint.setColor(highColor);
            } else {
                tickPaint.setColor(midColor);
            }
            // A long tick falls every 10 percent.
            if (i == 0 || i % 5 == 0) { // long tick every fifth step
                canvas.drawLine(-(dialRadius), 0, -(dialRadius) + 30, 0, tickPaint);
            } else {
                canvas.drawLine(-(dialRadius), 0, -(dialRadius) + 20, 0, tickPaint);
            }
            canvas.restore();
        }

        //middle labels: total 11 10% increment
        for (int i = 0, a = 135; a <= 405; i++, a += 27) {
            // 27 degrees per 10 percent: a = 135, 162, ..., 405 gives 11 positions for
            // percentLabels 0 to 100.
            canvas.drawText(percentLabels[i], (float) ((dialRadius - 40 - i * 3) * Math.cos(a * Math.PI / 180)),
                    (float) ((dialRadius - 40 - i * 2) * Math.sin(a * Math.PI / 180)), smallTextPaint);
        }

        // right band ticks: 21 ticks
        for (int i = 1; i <= 21; i++) {
            canvas.save();
            // 8 degrees times 20 steps gives 160. The ticks start at 180 + 45 = 225 (that is,
            // -135) and end at 25, matching the right upper arc.
            canvas.rotate((i - 1) * 8 + 45, innerDialRadius + dialRadius, 0);
            // set tick color
            if (i <= 4) {
                tickPaint.setColor(lowColor);
            } else if (i >= 17) {
                tickPaint.setColor(highColor);
            } else {
                tickPaint.setColor(midColor);
            }
            if (i == 1 || (i - 1) % 5 == 0) { // long tick every fifth step
                canvas.drawLine(+dialRadius, 0, +dialRadius + 30, 0, tickPaint);
            } else {  // short ticks in between
                canvas.drawLine(+dialRadius, 0, +dialRadius + 20, 0, tickPaint);
            }
            canvas.restore();
        }

        //right labels: total 5 labels
        int labelIndex = 0;
        // a takes -135, -92.5, -50, -7.5 and 35, five values for the five sideLabels.
        for (double a = -135; a <= 35; labelIndex++, a += 42.5) {
            canvas.drawText(sideLabels[labelIndex], (float) (innerDialRadius + dialRadius - 20 + (innerDialRadius - 50 - labelIndex * 3) * Math.cos(a * Math.PI / 180)),
                    (float) ((innerDialRadius - 50 - labelIndex * 3) * Math.sin(a * Math.PI / 180)), smallTextPaint);
        }
        // right bottom ticks : total 11 ticks
        for (int i = 1, j = 0; i <= 11; i++) {
            canvas.save();
            // Starting from the dial's left edge, the -135 offset turns the first tick to 45, and
            // 9-degree steps reach 135 at i = 11, matching the lower arc.
            canvas.rotate((i - 1) * 9 - 135, innerDialRadius + dialRadius, 0);
            // set tick color
            if (i <= 2) {
                tickPaint.setColor(lowColor);
            } else if (i >= 9) {
                tickPaint.setColor(highColor);
            } else {
                tickPaint.setColor(midColor);
            }
            // j advances only at i = 1, 6 and 11, so it stays within edgeLabels' three entries.
            // Each label is drawn in the rotated frame, so it turns with its tick.
            if (i == 1 || (i - 1) % 5 == 0) { //draw markers for 1, 6, 11
                canvas.drawLine(dialRadius, 0, dialRadius + 30, 0, tickPaint);
                // add label
                canvas.drawText(edgeLabels[j++], +dialRadius + 40, 0, smallTextPaint);
            } else {  // short ticks in between
                canvas.drawLine(+dialRadius, 0, +dialRadius + 20, 0, tickPaint);
            }

            canvas.restore();
        }

    }

    private void drawPointers(Canvas canvas) {
        // top pointer
        float upDegree = (levelDegree - 1) * 45;
        canvas.save();
        canvas.rotate(-45 + upDegree, -(bandRadius + dialRadius), 0);
        Path upPath = new Path();
        // The tip sits 70 in from the dial edge, and the tail is a small diamond around the dial
        // centre.
        upPath.moveTo(-(bandRadius * 2 + dialRadius) + 70, 0);
        upPath.lineTo(-(bandRadius + dialRadius), 5);
        upPath.lineTo(-(bandRadius + dialRadius) + 7, 0);
        upPath.lineTo(-(bandRadius + dialRadius), -5);
        upPath.close();
        canvas.drawPath(upPath, midPointerPaint);
        canvas.restore();
        // middle pointer
        float middleDegree = roundDegree * 5.4f / 2;
        canvas.save();
        canvas.rotate(-45 + middleDegree, 0, 0);
        Path middlePath = new Path();
        middlePath.moveTo(-(dialRadius) + 70, 0);
        middlePath.lineTo(0, 10);
        middlePath.lineTo(20, 0);
        middlePath.lineTo(0, -10);
        middlePath.close();
        canvas.drawPath(middlePath, midPointerPaint);
        canvas.restore();
        // right pointer
        float rightDegree = (riskDegree - 1) * 42;
        canvas.save();
        canvas.rotate(-135 + rightDegree, +dialRadius + innerDialRadius, 0);
        Path rightPath = new Path();
        rightPath.moveTo(+dialRadius + innerDialRadius + 70, 0);
        rightPath.lineTo(+dialRadius + innerDialRadius, 5);
        rightPath.lineTo(+dialRadius + innerDialRadius - 7, 0);
        rightPath.lineTo(+dialRadius + innerDialRadius, -5);
        rightPath.close();
        canvas.drawPath(rightPath, midPointerPaint);
        canvas.restore();
        // right bottom pointer /small pointer
        float smallDegree = (durationDegree - 1) * 45;
        canvas.save();
        canvas.rotate(45 + smallDegree, +dialRadius + innerDialRadius, 0);
        // Reuses rightPath's shape but draws it in the low colour, which tells it apart from the
        // risk pointer.
        canvas.drawPath(rightPath, lowPointerPaint);
        canvas.restore();

    }

    /**
     * The setters only store the value; call redraw afterwards to see it.
     */
    public void setLevelDegree(int degree) {
        this.levelDegree = degree;
    }

    public void setRoundDegree(float degree) {
        this.roundDegree = degree;
    }

    public void setDurationDegree(int degree) {
        this.durationDegree = degree;
    }

    public void setRiskDegree(int degree) {
        this.riskDegree = degree;
    }

    public void redraw() {
        // Schedules onDraw, which reads the values stored by the setters.
        invalidate();
    }

    private void drawLabels(Canvas canvas) {
        // top labels
        canvas.drawText("", -(bandRadius + dialRadius + 40), bandRadius - 30, smallTextPaint);
        // middle labels
        canvas.drawText("" + roundDegree, -30, 100, largeTextPaint);
        // right bottom labels
        canvas.drawText("", -40, 150, smallTextPaint);
    }

    public void animateSweep(float sweepDegrees) {
        // Animates a float from 0 to sweepDegrees over one second, overshooting past the end
        // before settling.
        ValueAnimator anim = ValueAnimator.ofFloat(0, sweepDegrees);
        anim.setDuration(1000);
        anim.setInterpolator(new OvershootInterpolator());
        anim.start();
    }
}
