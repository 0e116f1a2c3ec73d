/*
 * Draws a circular gauge with an opening at the bottom: a coloured outer arc, 51 tick marks, a
 * needle pointing at the current value, and the value as text below the centre. Each onDraw moves
 * the canvas origin to the view centre and rebuilds the outer, inner and middle arc paths. It then
 * uses PathMeasure on those paths to space the ticks evenly, so the paths must exist before the
 * ticks are drawn. The needle angle maps arrowValue linearly from the startingValue..endValue
 * range onto the 300-degree sweep set by computeAngles. Radii are static and fixed from a 55dp
 * outer radius when the class loads, so every instance draws at the same size whatever its bounds.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;

/**
 * 仪表盘
 */
public class ArrowGaugeView extends View {

    private RectF outerRect;       // 外部刻度线圆弧
    /**
     * Computed once when the class loads and shared by all instances. For example, if dp2px(55)
     * returns 110, innerRadius is 99 px, the middle arc 102.85 px and the needle about 79.2 px.
     */
    private static int outerRadius = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(55);

    private RectF innerRect;       // 内部短横线圆弧(每隔5个)
    private static int innerRadius = (int) (outerRadius * 0.9f);

    private RectF middleRect;       // 内部短横线圆弧(其余)

    /**
     * Fraction of innerRadius used for the needle length and for pulling in the cached start and
     * end points.
     */
    private static float arrowScale = 0.80f;

    private Path arcPath;         // 外部刻度线圆弧

    private Path innerPath;       // 内部短横线圆弧(每隔5个)

    private Path middlePath;       // 内部短横线圆弧(其余)

    private Path tickPath;        // 刻度线(以上三个圆弧的某些点集合)

    private Path arrowPath;       // 指针路径

    private Path sparePath;

    private int width, height;
    private int greenColor; // 绿色
    private int redColor;   // 红色
    private int blueColor;  // 蓝色

    private Paint greenArcPaint; // 绿色刻度圆弧Paint
    private Paint blueArcPaint; // 蓝色刻度圆弧Paint
    private Paint redArcPaint; // 红色刻度圆弧Paint

    private Paint debugPaint;     // debug Paint

    private Paint tickPaint;      // 刻度线Paint
    private Paint arrowPaint;     // 指针Paint
    private Paint infoTextPaint;  // 信息显示文本Paint
    private Paint valuePaint;     // 画面中间文本Paint

    private Paint centerPaint;

    private float[] startPoint;   // 内侧圆弧起始点
    private float[] endPoint;     // 内侧圆弧结束点

    private float startSlope;     // 起始点斜率
    private float endSlope;    // 结束点斜率

    private PathMeasure pathMeasure;

    private int startAngle;       // 圆弧起始角度
    private int sweepAngle;       // 圆弧扫过的角度
    private int endAngle;         // 圆弧结束角度


    // 指针中心点
    private float centerX, centerY;
    private float arrowLength = innerRadius * arrowScale;

    private float speed = 0f;
    private float factor = 0f;

    /**
     * Counts intervals, so 51 ticks are drawn (i = 0..50); every fifth tick is long, and tickCount
     * / 5 sets the green and red tick bands.
     */
    private int tickCount = 50;
    /**
     * Degrees left open at the bottom; computeAngles turns 60 into a 300-degree sweep from 120 to
     * 60 degrees.
     */
    private int gapAngle = 60;

    /**
     * Needle offset in degrees from startAngle, written by setArrowData; drawArrow works its angle
     * out from arrowValue directly.
     */
    double arrowSweep = 0.00d;

    float endValue = 10;

    private int textCount = tickCount;

    private boolean showTicks = true;

    private String infoText;


    public ArrowGaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        computeAngles();
    }

    public ArrowGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        computeAngles();
    }

    public ArrowGaugeView(Context context) {
        super(context);
        initPaints();
        computeAngles();
    }

    /**
     * Only the size is kept, for centring in onDraw; the radii do not follow it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        speed = 0;
        factor = -1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Puts the origin at the view centre so every rect, path and point below is built around
        // (0, 0).
        canvas.translate(width / 2, height / 2);

        // 画圆弧
        drawArcSegments(canvas);

        // The inner and middle paths are rebuilt here, after arcPath, because drawTicks measures
        // all three paths.
        buildInnerPath();//内侧刻度


        buildMiddlePath();//内侧刻度

        // 画刻度
        drawTicks(canvas);

        // 画指针
        drawArrow(canvas);

        // 画中间值
        drawValueText(canvas);

    }

    /**
     * 画圆弧
     *
     * @param canvas 画布
     */
    private void drawArcSegments(Canvas canvas) {

        // A new Path on each draw keeps arcs from piling up; outerRect is made only once because
        // the radius is static.
        arcPath = new Path();
        if (outerRect == null) {
            outerRect = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);
        }
        arcPath.addArc(outerRect, startAngle, sweepAngle);

        // The full sweep is drawn green first, and with showTicks the bands paint over it. With a
        // 300-degree sweep the bands run 120→180 green, 180→360 blue and 360→420 red, that is 60,
        // 180 and 60 degrees.
        canvas.drawArc(outerRect, startAngle, sweepAngle, false, greenArcPaint);

        if (showTicks) {
            // 绿色段
            canvas.drawArc(outerRect, startAngle, sweepAngle / 5, false, greenArcPaint);
            // 蓝色段
            canvas.drawArc(outerRect, startAngle + sweepAngle / 5, sweepAngle * 3 / 5, false, blueArcPaint);
            // 红色段
            canvas.drawArc(outerRect, startAngle + sweepAngle / 5 + sweepAngle * 3 / 5, sweepAngle / 5, false, redArcPaint);
        }
    }

    /**
     * 构造内侧刻度
     */
    private void buildInnerPath() {
        innerPath = new Path();
        if (innerRect == null) {
            innerRect = new RectF(-innerRadius, -innerRadius, innerRadius, innerRadius);
        }

        innerPath.addArc(innerRect, startAngle, sweepAngle);
    }


    /**
     * 构造内侧刻度
     */
    private void buildMiddlePath() {
        // At 0.935 of the outer radius the middle arc lies outside the inner arc (0.9), so short
        // ticks stop nearer the outer arc than long ones do.
        float middleRadius = outerRadius * 0.935f;
        middlePath = new Path();
        if (middleRect == null) {
            middleRect = new RectF(-middleRadius, -middleRadius, middleRadius, middleRadius);
        }

        middlePath.addArc(middleRect, startAngle, sweepAngle);
    }


    /**
     * 画刻度线
     *
     * @param canvas 画布
     */
    private void drawTicks(Canvas canvas) {
        tickPath = new Path();

        // Each PathMeasure walks one arc, and its length turns a tick index into a distance along
        // that arc.
        PathMeasure pathMeasure = new PathMeasure(arcPath, false);
        float outer = pathMeasure.getLength();//外圆弧的 长度
        float[] point = new float[2];//x y
        PathMeasure pathMeasure2 = new PathMeasure(innerPath, false);
        float inner = pathMeasure2.getLength();
        float[] point2 = new float[2];//x y

        PathMeasure pathMeasure3 = new PathMeasure(middlePath, false);
        float middle = pathMeasure3.getLength();
        float[] point3 = new float[2];//x y

        // Filled only on the first draw with the first and last inner-arc points, scaled to
        // arrowScale. At angle 120 the unscaled point is about (-0.5r, 0.866r), so startSlope is
        // about -1.732; scaling does not change the slope.
        if (startPoint == null) {
            startPoint = new float[2];
            pathMeasure2.getPosTan(0, startPoint, null);//第一个
            startPoint[0] *= arrowScale;
            startPoint[1] *= arrowScale;

            startSlope = startPoint[1] / startPoint[0];
        }

        if (endPoint == null) {
            endPoint = new float[2];
            pathMeasure2.getPosTan(inner, endPoint, null);//最后一个
            endPoint[0] *= arrowScale;
            endPoint[1] *= arrowScale;

            endSlope = endPoint[1] / endPoint[0];
        }


        // 每隔5个刻度连到内侧圆弧(长刻度)，其余连到中间圆弧
        for (int i = 0; i <= tickCount; i++) {
            // Tick i sits at i/50 of each arc's length. For i = 10 that is 60 degrees into the
            // sweep, so at 180 degrees, directly left of centre.
            pathMeasure.getPosTan(outer * i * 1f / (tickCount * 1f), point, null);
            // Indexes 0, 5, ..., 50 (11 ticks) run to the inner arc as long ticks; the other 40
            // stop at the middle arc.
            if (i % 5 == 0) {
                drawTick(inner * i * 1f / (tickCount * 1f), point2, pathMeasure2, point, canvas, i);
            } else {
                drawTick(middle * i * 1f / (tickCount * 1f), point3, pathMeasure3, point, canvas, i);
            }
        }
    }

    /**
     * Finds the tick's inner end at the given distance along the chosen arc, adds the segment to
     * tickPath, and draws the same segment straight onto the canvas.
     */
    private void drawTick(float distance, float[] point2, PathMeasure pathMeasure2, float[] point, Canvas canvas, int i) {
        pathMeasure2.getPosTan(distance, point2, null);
        tickPath.moveTo(point[0], point[1]);
        tickPath.lineTo(point2[0], point2[1]);
        // 绘制外圆弧的刻度线

        if (showTicks) {
            // 绿色段的刻度线
            if (i <= tickCount / 5) {
                // The bounds are 10 and 40, so ticks 0–10 are green, 40–50 red and 11–39 blue,
                // meeting the arc bands at 180 and 360 degrees. With showTicks off, the paint
                // keeps whatever colour it last had.
                tickPaint.setColor(greenColor);
            } else if (i >= (tickCount - tickCount / 5)) {// 红色段的刻度线
                tickPaint.setColor(redColor);
            }
            // 蓝色段的刻度线
            else {
                tickPaint.setColor(blueColor);
            }
        }

        canvas.drawLine(point[0], point[1], point2[0], point2[1], tickPaint);
    }

    /**
     * 画中间小圆点
     *
     * @param canvas 画布
     */
    private void drawCenterDot(Canvas canvas) {
        // Draws an 8 px radius dot in blue at the translated origin, the needle's pivot.
        centerPaint.setStrokeWidth(8);
        centerPaint.setColor(blueColor);
        canvas.drawCircle(0, 0, 8, centerPaint);
    }

    /**
     * 画指针
     *
     * @param canvas 画布
     */
    private void drawArrow(Canvas canvas) {
        centerX = 0;
        centerY = 0;

        // With range 0..10 and value 5 the angle is 120 + 300 × 0.5 = 270, straight up. Values
        // outside the range are not clamped, and endValue must differ from startingValue.
        float realSweep = (float) (startAngle + sweepAngle * (arrowValue - startingValue) / (endValue - startingValue));

        int halfHeadWith = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2);

        arrowPath = new Path(); // 箭头路径
        arrowPath.reset();

        // The needle is a four-point kite: two side points halfHeadWith from the pivot at ±90
        // degrees, the tip arrowLength ahead, and a tail 15 px behind.
        float[] aXY = polarPoint(halfHeadWith, realSweep - 90);

        arrowPath.moveTo(aXY[0], aXY[1]);

        // The int cast drops the fraction, so a length of 79.2 becomes 79.
        float[] bXY = polarPoint((int) arrowLength, realSweep);
        arrowPath.lineTo(bXY[0], bXY[1]);

        float[] cXY = polarPoint(halfHeadWith, realSweep + 90);
        arrowPath.lineTo(cXY[0], cXY[1]);

        float[] dXY = polarPoint(15, realSweep - 180);
        arrowPath.lineTo(dXY[0], dXY[1]);
        arrowPath.close();

        canvas.drawPath(arrowPath, arrowPaint);
    }

    /**
     * Every branch works out to centerX + r·cos(a), centerY + r·sin(a). Because the y axis points
     * down, angles grow clockwise, as Canvas arc angles do. For a = 270 and r = 10 the point is
     * (centerX, centerY - 10), straight up.
     */
    public float[] polarPoint(int radius, float startAngle) {
        float[] point = new float[2];
        double arrowRadians = Math.toRadians(startAngle);
        if (startAngle < 90) {
            point[0] = (float) (centerX + (Math.cos(arrowRadians) * radius));
            point[1] = (float) (centerY + (Math.sin(arrowRadians) * radius));
        } else if (startAngle == 90) {
            point[0] = centerX;
            point[1] = centerY + radius;
        } else if ((startAngle > 90) && (startAngle < 180)) {
            double angle = (180 - startAngle) * Math.PI / 180;
            point[0] = (float) (centerX - Math.cos(angle) * radius);
            point[1] = (float) (centerY + Math.sin(angle) * radius);
        } else if (startAngle == 180) {
            point[0] = centerX - radius;
            point[1] = centerY;
        } else if ((startAngle > 180) && startAngle < 270) {
            double angle = (startAngle - 180) * Math.PI / 180;
            point[0] = (float) (centerX - Math.cos(angle) * radius);
            point[1] = (float) (centerY - Math.sin(angle) * radius);
        } else if (startAngle == 270) {
            point[0] = centerX;
            point[1] = centerY - radius;
        } else {
            double angle = (360 - startAngle) * Math.PI / 180;
            point[0] = (float) (centerX + Math.cos(angle) * radius);
            point[1] = (float) (centerY - Math.sin(angle) * radius);
        }
        return point;
    }

    /**
     * 画中间值文本
     *
     * @param canvas 画布
     */
    private void drawValueText(Canvas canvas) {

        // HALF_UP to one decimal place: 3.25 shows as 3.3 and 7.0 as 7.0.
        double dValue = roundToOneDecimal(arrowValue);
        // Text is centred by shifting it left by half its width; the value's baseline is
        // outerRadius below centre, in the opening at the bottom of the arc.
        float textWidth = valuePaint.measureText(String.valueOf(dValue));

        if (infoText != null) {
            float infoTextWidth = infoTextPaint.measureText(infoText);
            // The info line is centred horizontally and raised above the value's baseline by the
            // value text's measured width.
            canvas.drawText(infoText, -infoTextWidth / 2, outerRadius - textWidth, infoTextPaint);
        }

        // 分值
        canvas.drawText("" + dValue, -textWidth / 2, outerRadius, valuePaint);
    }

    public void setTextCount(int textCount) {
        this.textCount = textCount;
    }

    public void drawScale(Canvas canvas) {
        for (int i = 0; i <= textCount; i++) {
            int startAngle = this.startAngle + sweepAngle * i / textCount;
        }
    }

    private double roundToOneDecimal(double d) {
        return new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Places a label on a circle 5 px inside the inner arc. Labels on the right half move 26 px
     * left, and labels at x = 0 move 10 px left.
     */
    private void drawLabel(Canvas canvas, double angle, String label) {
        double radians = Math.toRadians(angle);
        float x = (float) Math.cos(radians) * (innerRadius - 5);

        if (x > 0) x -= 26;// 调整文字的水平位置
        else if (x == 0) x -= 10;

        float y = (float) Math.sin(radians) * (innerRadius - 5);
        canvas.drawText("" + label, x, y, infoTextPaint);
    }

    /**
     * This is the only setter that calls invalidate. For example, 2.5 on a 0..10 range gives
     * arrowSweep 75 degrees. Changes from setStartingValue, setEndValue and setInfoText show only
     * at the next redraw.
     */
    public void setArrowData(float arrowValue) {
        this.arrowValue = arrowValue;
        arrowSweep = (this.arrowValue - startingValue) / (endValue - startingValue) * sweepAngle;
        invalidate();
    }

    private double arrowValue = 0f;

    double startingValue = 0.00d;

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setStartingValue(float startingValue) {
        this.startingValue = startingValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // Each paint is created only while still null; stroke widths and text sizes are raw
        // pixels, not scaled by density.
        greenColor = Color.parseColor("#8bc2a5");
        blueColor = Color.parseColor("#5f849c");
        redColor = Color.parseColor("#c22724");

        if (greenArcPaint == null) {
            greenArcPaint = new Paint();
            greenArcPaint.setStyle(Paint.Style.STROKE);
            greenArcPaint.setStrokeWidth(8);
            greenArcPaint.setColor(greenColor);
            greenArcPaint.setAntiAlias(true); // 设置抗锯齿
        }

        if (blueArcPaint == null) {
            blueArcPaint = new Paint();
            blueArcPaint.setStyle(Paint.Style.STROKE);
            blueArcPaint.setStrokeWidth(8);
            blueArcPaint.setColor(blueColor);
            blueArcPaint.setAntiAlias(true); // 设置抗锯齿
        }

        if (redArcPaint == null) {
            redArcPaint = new Paint();
            redArcPaint.setStyle(Paint.Style.STROKE);
            redArcPaint.setStrokeWidth(8);
            redArcPaint.setColor(redColor);
            redArcPaint.setAntiAlias(true); // 设置抗锯齿
        }

        if (debugPaint == null) {
            debugPaint = new Paint();
            debugPaint.setStyle(Paint.Style.STROKE);
            debugPaint.setColor(Color.BLUE);
            debugPaint.setAntiAlias(true); // 设置抗锯齿
        }
        if (tickPaint == null) {
            tickPaint = new Paint();
            tickPaint.setStyle(Paint.Style.STROKE);
            tickPaint.setStrokeWidth(2);
            tickPaint.setColor(0xFF1D8FFE);
            tickPaint.setAntiAlias(true); // 设置抗锯齿
        }

        if (arrowPaint == null) {
            arrowPaint = new Paint();
            arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            arrowPaint.setColor(blueColor);
            arrowPaint.setStrokeWidth(2);
            arrowPaint.setAntiAlias(true); // 设置抗锯齿
        }

        if (infoTextPaint == null) {
            infoTextPaint = new Paint();
            infoTextPaint.setStyle(Paint.Style.FILL);
            infoTextPaint.setColor(Color.parseColor("#3e3d3e"));
            infoTextPaint.setTextSize(30f);
            infoTextPaint.setStrokeWidth(1);
            infoTextPaint.setAntiAlias(true); // 设置抗锯齿
        }


        if (valuePaint == null) {
            valuePaint = new Paint();
            valuePaint.setStyle(Paint.Style.FILL);
            valuePaint.setColor(Color.parseColor("#ff7b1d"));
            valuePaint.setTextSize(50f);
            valuePaint.setStrokeWidth(2);
            valuePaint.setAntiAlias(true); // 设置抗锯齿
        }

        if (centerPaint == null) {
            centerPaint = new Paint();
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(blueColor);
            centerPaint.setStrokeWidth(2);
            centerPaint.setAntiAlias(true); // 设置抗锯齿
        }
    }

    /**
     * 计算角度
     */
    private void computeAngles() {
        // With gapAngle 60 the sweep is 300 and the start is 120, lower left, since Canvas angles
        // run clockwise from 3 o'clock. The end is 60, lower right, which leaves the opening at
        // the bottom.
        sweepAngle = 360 - gapAngle;

        // 弧形绘制开始角度
        startAngle = gapAngle / 2 + 90;

        endAngle = 90 - gapAngle / 2;
    }
}
