/*
 * Draws the frame of a candlestick chart on a SurfaceView: the background, borders, grid lines,
 * axis labels and a touch crosshair. A thread started when the surface is created locks the canvas
 * about every 100 ms, calls drawChart and posts the result. drawChart runs computeLayout,
 * computeRanges, drawFrame, drawGridLines, drawLabels and drawCrosshair in that order. Each later
 * step reads fields the earlier ones set: area heights, the visible index window, axis range,
 * ticks, month boundaries and bar width. Touch input either moves the crosshair or goes to gesture
 * and scale detectors that change scrollOffset and visibleBarCount. After these changes the code
 * calls refresh.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gartalix.cicc_chartview.model.AxisScale;
import com.gartalix.cicc_chartview.model.KlineData;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * K线图图表基类:
 * 1，绘制图表区域背景色、边框、网格线和坐标标签
 * 2，手势交互,包含单指多指触摸交互，游标画布，滚动，缩放，平移交互
 */
public class KlineChartView extends SurfaceView implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, SurfaceHolder.Callback, Runnable {
    /**
     * Applied to priceLabelPaint on every computeRanges pass, so priceTextHeight and the crosshair
     * label size both follow from it.
     */
    protected static final int DEFAULT_TEXT_SIZE = 18;// 默认字号
    protected static final int LABEL_GAP = 30;// 标签间距

    protected float baseValue;
    /**
     * Axis bounds come from AxisScale rather than the raw data extremes; every price-to-y mapping
     * divides by axisMax - axisMin.
     */
    protected float axisMax; // 最大值
    protected float axisMin; // 最小值

    /**
     * Y轴区域尺寸
     */
    protected int priceAreaHeight;// 价格区单独区域的高度
    /**
     * The strip between the price area and the bottom band, computed as whatever height the two
     * percentages leave; time labels are drawn just under its top edge.
     */
    protected int volumeAreaHeight;// 成交量单独区域的高度
    /**
     * Lowest band; drawVolumeGrid draws here, and the scaled volume label sits just above its top
     * divider.
     */
    protected int bottomAreaHeight;

    // 图表区域画笔
    protected Paint borderPaint;// 边框画笔
    protected Paint basePaint;
    protected Paint gridPaint;// 主网格画笔
    protected Paint subGridPaint;// 次网格画笔
    protected Paint labelPaint;// 坐标标签画笔
    protected Paint axisTextPaint;
    protected Paint priceLabelPaint;// 游标价格标签画笔
    protected Paint crosshairPaint;// 十字线画笔

    // 手势交互
    protected GestureDetector gestureDetector;
    protected ScaleGestureDetector scaleDetector;

    /**
     * Counts fling steps already applied; startFling resets it to 1 before posting the first step.
     */
    protected int animationStep; // 快速滚动增量

    /**
     * Set by the render loop and again by drawChart; the parameterless draw helpers read it, so
     * they only work inside a drawChart pass.
     */
    protected Canvas drawCanvas;
    protected SurfaceHolder surfaceHolder;
    private Context appContext;

    protected float maxVolume;
    protected float volumeMin;
    protected float volumeTop;

    /**
     * firstIndex goes negative when there are fewer bars than visibleBarCount; x positions are
     * still measured from it, so the available bars sit at the right edge.
     */
    protected int firstIndex;// 当前显示的第一根K线
    protected int lastIndex;// 当前显示的最后一根K线
    protected double maxPrice; //当前显示块中的最大价格 .
    protected double minPrice; //当前显示块中的最小价格 .

    /**
     * Recomputed each pass as viewWidth / visibleBarCount, e.g. 1080 px / 60 bars = 18 px per bar.
     */
    protected float barWidth; // 非固定值，K线块的宽度

    protected int visibleBarCount = 60; // 显示的K线数目.

    /**
     * Counted in bars back from the newest one; scrolling and flinging clamp it to 0..size -
     * visibleBarCount.
     */
    protected int scrollOffset; // 横向滚动量，默认显示最后一根为0.

    /**
     * Height reserved at the top of the price area (one label line plus LABEL_PADDING), so the top
     * tick at axisMax maps to this y instead of 0.
     */
    protected float priceTextHeight; // 价格文字显示的高度

    /**
     * Holds absolute klineData indices, not positions within the window; index i is recorded when
     * bar i falls in a different calendar month from bar i - 1.
     */
    protected List<Integer> monthBoundaries = new ArrayList<>(); // 显示的月份切换时的点 , 记录的是显示块中的第XX根K线.
    /**
     * Filled bottom-up from axisMin in AxisScale steps; both the price grid lines and the price
     * labels iterate this list.
     */
    protected List<Float> gridValues = new ArrayList<>();// 价格轴刻度值

    /**
     * Derived from touchX on every draw and clamped to a valid klineData index.
     */
    protected int crosshairIndex; // 游标位置
    protected String unusedLabelA;
    protected String unusedLabelB;
    protected String unusedLabelC;
    protected float crosshairX; // 游标的X坐标
    protected float crosshairY; // 游标的Y坐标
    protected float touchX; // 点击处的X轴
    protected float touchY; // 点击处的Y轴

    /**
     * Defaults to MODE_DAILY; only the daily branches draw month lines and date labels.
     */
    protected int chartMode = 2;// 图表模式 , 日线.
    protected boolean crosshairVisible = false; // 游标显示

    protected int viewWidth;
    protected int viewHeight;

    protected final int MINUTES_PER_DAY = 241;// 分时图一天的时间,9:30到11:30和13:00到15:00(包含第一个点)
    /**
     * Indexed by the decimal exponent of the volume divided by 4: 10^0-10^3 use no unit, 10^4-10^7
     * use 万, 10^8-10^11 use 亿.
     */
    protected final String[] UNIT_LABELS = {"", "万", "亿"};
    /**
     * Minute mode splits width and height into 4 and draws only the 3 inner lines.
     */
    protected final int GRID_DIVISIONS = 4;// 价格区网格划分份数
    protected int backgroundColor = 0xFFFFFFFF;

    protected int borderColor = Color.parseColor("#" + "E3E3E3");
    protected int borderWidth = 2;

    protected int gridColor = Color.parseColor("#" + "E3E3E3");
    protected int gridWidth = 2;

    protected int accentColor = Color.parseColor("#" + "6A83D4");
    protected int accentWidth = 2;

    protected int axisTextColor = Color.parseColor("#" + "666666");
    protected int fallColor = Color.parseColor("#" + "EA1E17");
    protected int riseColor = Color.parseColor("#" + "39A618");
    protected int textSize = 18;

    protected int upperColor = Color.parseColor("#fb2f3b");
    protected int lowerColor = Color.parseColor("#1bbf7d");

    /**
     * Passed to AxisScale as the tick count wanted on the price axis.
     */
    protected int gridCount = 6;
    /**
     * Padding on every side of the crosshair price text inside its filled box.
     */
    protected int labelMargin = 5;
    protected int unusedSizeA = 20;
    protected int unusedWidthA = 2;
    protected int crosshairLabelColor = Color.parseColor("#666666");

    /**
     * setData replaces the reference with the caller's list; the render thread and the gesture
     * callbacks both read it.
     */
    protected List<KlineData> klineData = new ArrayList<>();

    /**
     * Created with the constructing thread's Looper; fling steps are posted here.
     */
    protected Handler handler = new Handler();
    /**
     * Checked once per pass by the render loop; surfaceDestroyed clears it so the thread leaves
     * after its current pass.
     */
    protected boolean running = false;

    /**
     * All three constructors end in initPaints, so paints, detectors and surface callbacks are
     * always set up.
     */
    public KlineChartView(Context context) {
        super(context);
        initPaints(context);
    }

    public KlineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public KlineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    protected static final int BORDER_WIDTH_DEFAULT = 2;

    protected static final int COLOR_BLUE = Color.parseColor("#007AFF");
    /**
     * 图表颜色
     */
    protected static final int COLOR_YELLOW = Color.parseColor("#FFBE1C");

    protected static final int COLOR_RED = Color.parseColor("#EA1E17");
    protected static final int COLOR_CROSSHAIR = Color.parseColor("#666666");

    protected static final int STROKE_WIDTH_THIN = 2;

    protected static final int DEFAULT_BAR_COUNT_SMALL = 60; // 显示K线最多条数，涉及到间隔
    protected static final int DEFAULT_VISIBLE_BARS = 60; // 默认显示K线条数，涉及到间隔
    protected static final int MIN_VISIBLE_BARS = 20; // 显示K线最少条数，涉及到间隔
    protected static final int MAX_VISIBLE_BARS = 100; // 显示K线最多条数，涉及到间隔

    protected static final int unusedStrokeWidth = 2;

    protected static final int MARKER_RADIUS = 6;
    protected static final int PADDING_SMALL = 5;
    protected static final int TEXT_SIZE_SMALL = 20;

    public static final int MODE_MINUTE = 1;        // 分时图
    public static final int MODE_DAILY = 2;        // 日线图
    public static final int MODE_WEEKLY = 3;        // 周线图
    public static final int MODE_MONTHLY = 4;        // 月线图
    /**
     * computeLayout gives 70% to the price area and 20% to the bottom band; the remaining 10%
     * forms the middle strip.
     */
    protected static final int PRICE_AREA_PERCENT = 70; // 价格区占整个图表高度百分比(70)
    protected static final int VOLUME_AREA_PERCENT = 20;// 时间坐标轴区域占整个图表高度百分比(20)
    protected static final int TOP_MARGIN = 10;// 顶部边距(10)
    protected static final int BOTTOM_MARGIN = 10;// 底部边距(10)
    protected static final int AXIS_LABEL_HEIGHT = 30;// 坐标标签高度(30)
    protected static final int LABEL_PADDING = 30;// 标签绘制时上下的填充高度(30)

    /**
     * Builds the paints from the color and width fields, which are set by their initializers
     * before any constructor body runs. It also registers this view as the surface callback and as
     * the gesture and scale listener.
     */
    protected void initPaints(Context context) {
        appContext = context;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);

        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(gridWidth);
        subGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subGridPaint.setColor(gridColor);
        subGridPaint.setStrokeWidth(gridWidth);
        axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisTextPaint.setColor(axisTextColor);
        axisTextPaint.setTextSize(textSize);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(axisTextColor);
        labelPaint.setTextSize(textSize);
        priceLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crosshairPaint.setTextSize(TEXT_SIZE_SMALL);
        // Both detectors call back into this class, so onScroll, onFling, onLongPress and onScale
        // below receive their events.
        gestureDetector = new GestureDetector(appContext, this);
        scaleDetector = new ScaleGestureDetector(appContext, this);

        SurfaceHolder holder = getHolder(); // 获得surfaceHolder引用
        holder.addCallback(this); // 添加回调接口
        // A transparent format plus z-order on top places the surface above the window; drawFrame
        // still fills the whole canvas with backgroundColor.
        holder.setFormat(PixelFormat.TRANSPARENT); // 透明背景
        setZOrderOnTop(true);
        setFocusable(true);
    }

    /**
     * Sets running before starting the thread so the loop runs; each surfaceCreated starts a new
     * render thread.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        surfaceHolder = holder;
        new Thread(this).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Only clears the flag; the thread stops on its next loop check rather than at once.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
    }

    /**
     * The loop redraws continuously while running, whether or not any state changed, at roughly 10
     * frames per second because of the 100 ms sleep.
     */
    @Override
    public void run() {
        // Any exception in a pass is logged and the loop goes on with the next pass.
        while (running) {
            try {
                // Drawing, posting and the sleep all happen while holding the holder's monitor.
                synchronized (surfaceHolder) {
                    drawCanvas = surfaceHolder.lockCanvas(); // 锁定画布属性为画板
                    drawChart(drawCanvas);
                    if (drawCanvas != null) {
                        surfaceHolder.unlockCanvasAndPost(drawCanvas); // 刷新，释放画布
                        drawCanvas = null;
                    }
                    // The sleep sets the redraw rate; state changed by gestures shows up on the
                    // next pass.
                    Thread.sleep(100);
                }
            } catch (Exception e) {
                Logger.d(e.getMessage(), new Object[0]);
            } finally {
                // If drawChart threw after lockCanvas, the canvas is still held here and gets
                // posted, so the surface is not left locked.
                if (drawCanvas != null) {
                    surfaceHolder.unlockCanvasAndPost(drawCanvas); // 刷新，释放画布
                    drawCanvas = null;
                }
            }
        }
    }

    /**
     * Stores the caller's list as is and calls the refresh hook; the next render pass draws it.
     */
    public void setData(List<KlineData> data) {
        this.klineData = data;
        refresh();
    }


    /**
     * Reports true for MODE_MINUTE and any unknown mode whatever the data, so drawChart stops
     * early there; for daily, weekly and monthly it is true only when the list is empty.
     */
    protected boolean hasNoData() {
        switch (chartMode) {
            case MODE_DAILY:
            case MODE_WEEKLY:
            case MODE_MONTHLY:
                return klineData.isEmpty();
            default:
                // 其它模式不绘制
                return true;
        }
    }

    /**
     * Used only in the layout editor: outlines the view with a 10 px stroke and centers a caption.
     * Subtracting (ascent + descent) / 2 from height / 2 puts the text's vertical middle on the
     * view's middle.
     */
    private void drawEditModePreview(Canvas canvas) {
        Path path = new Path();
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        p.setColor(Color.parseColor("#999999"));
        p.setStrokeWidth(10.0f);
        p.setTextSize(32);
        p.setTextAlign(Paint.Align.CENTER);
        p.setStyle(Paint.Style.STROKE);
        path.moveTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        path.lineTo(0, 0);
        canvas.drawPath(path, p);
        canvas.drawText("chart widget @ ims", width / 2, height / 2 - (p.ascent() + p.descent()) / 2f, p);
    }

    /**
     * K线图开始绘制的方法.
     */
    public boolean drawChart(Canvas canvas) {
        // 编辑模式下绘制预览框
        if (isInEditMode()) {
            // Returns before touching klineData, which has no real content in the editor.
            drawEditModePreview(canvas);
            return true;
        }
        // With nothing to draw, the canvas keeps its locked contents and run still posts it.
        if (hasNoData()) {
            return false;
        }

        // 该行代码要放在绘制任何图表控件之前
        drawCanvas = canvas;

        // Must run before computeRanges, because barWidth uses the viewWidth set here.
        computeLayout(); // 计算高度

        //计算绘制数据时的参数
        computeRanges(); // 计算绘制时需要使用的区域，最大最小值等.

        // 绘制数据时，界面控件的绘制
        drawFrame(); // 画边框

        // Runs after drawFrame, which fills the background, so grid lines appear over it.
        drawGridLines(); // 显示网格线

        // Labels are drawn after the grid so text sits on top of the lines.
        drawLabels(); // 显示标签

        // Drawn last so the crosshair and its price box cover everything else.
        drawCrosshair(canvas); // 按下时显示游标

        // true tells the caller a chart was drawn.
        return true;
    }

    /**
     * 计算层次的高度
     */
    protected void computeLayout() { // 计算显示K线时的绘制高度.
        // Sizes come from the canvas on each pass, so a resized surface is picked up on the next
        // frame.
        viewWidth = drawCanvas.getWidth();
        viewHeight = drawCanvas.getHeight();

        // Integer arithmetic with the middle strip taking the rest; for a 1000 px canvas: price
        // 700, bottom 200, middle 100.
        priceAreaHeight = viewHeight * PRICE_AREA_PERCENT / 100; //价格高度占比70%
        bottomAreaHeight = viewHeight * VOLUME_AREA_PERCENT / 100; // 底部时间坐标轴占比20%
        volumeAreaHeight = viewHeight - priceAreaHeight - bottomAreaHeight;
    }

    /**
     * 计算数据时使用的参数.
     */
    protected void computeRanges() {
        // Computes the window from the end: lastIndex = size - 1 - scrollOffset, firstIndex =
        // lastIndex - visibleBarCount + 1. With 200 bars, offset 10 and 60 visible this gives
        // 130..189; with 40 bars it gives -20..39 and the scan starts at 0. It then gathers price
        // extremes, the maximum volume and month changes, and derives ticks, volume scale, bar
        // width and label height.
        Calendar calendar = Calendar.getInstance();
        lastIndex = klineData.size() - 1 - scrollOffset;
        firstIndex = lastIndex - visibleBarCount + 1;
        // firstIndex 可能为负，取数据时从0开始
        int startIndex = Math.max(firstIndex, 0);
        // Seeds min, max, volume and month from the first scanned bar so the loop compares from
        // the next one; drawChart only gets here when the list is non-empty.
        double min, max;
        KlineData data = klineData.get(startIndex);

        double low = data.getLow();
        double high = data.getHigh();
        min = Math.min(low, Math.min(data.getOpen(), Math.min(data.getClose(), data.getOpen())));
        max = Math.max(high, Math.max(data.getOpen(), Math.max(data.getClose(), data.getOpen())));

        long topVolume = data.getVolume();
        calendar.setTime(new Date(data.getTime()));
        int preMonth = calendar.get(Calendar.MONTH);
        int currentMonth;
        monthBoundaries.clear();

        // One pass over the window. low and high hold the running extremes of the high and low
        // fields. min and max also take in each bar's open and close.
        for (int i = startIndex + 1; i <= lastIndex; i++) {
            data = klineData.get(i);
            low = Math.min(data.getLow(), min);
            high = Math.max(data.getHigh(), max);
            min = Math.min(min, Math.min(low, Math.min(data.getOpen(), Math.min(data.getClose(), data.getOpen()))));
            max = Math.max(max, Math.max(high, Math.max(data.getOpen(), Math.max(data.getClose(), data.getOpen()))));
            topVolume = Math.max(data.getVolume(), topVolume);
            calendar.setTime(new Date(data.getTime()));
            currentMonth = calendar.get(Calendar.MONTH);
            // The first scanned bar is never recorded, since it has no earlier bar in the window
            // to differ from.
            if (currentMonth != preMonth) {
                monthBoundaries.add(i);
            }
            preMonth = currentMonth;
        }
        // 找出坐标轴中取值点
        AxisScale axisHelper = new AxisScale(min, max, gridCount);
        // AxisScale is built from the raw min, max and gridCount; its nice min, nice max and step
        // become the axis bounds and tick spacing.
        axisMin = (float) axisHelper.getNiceMin();
        axisMax = (float) axisHelper.getNiceMax();
        float interval = (float) axisHelper.getStep();

        maxPrice = high;
        minPrice = low;

        gridValues.clear();
        // Ticks come from repeated addition from axisMin while not above axisMax, e.g. bounds
        // 10..12 with step 0.5 give 10, 10.5, 11, 11.5, 12.
        for (float value = axisMin; value <= axisMax; value += interval) {
            gridValues.add(value);
        }

        // The top of the volume scale is 110% of the window's largest volume, e.g. 5,000,000
        // becomes 5,500,000; maxVolume then starts from a zero floor.
        volumeTop = topVolume * 110.0f / 100.0f;
        volumeMin = 0;
        maxVolume = volumeMin + volumeTop; // 确保第一个小矩形和坐标轴有间隔而不会重叠

        // Uses the float viewWidth so bars fill the width exactly, e.g. 1000 / 60 = 16.67 px.
        barWidth = (float) viewWidth / visibleBarCount;
        priceLabelPaint.setTextSize(DEFAULT_TEXT_SIZE);
        priceTextHeight = priceLabelPaint.descent() - priceLabelPaint.ascent() + LABEL_PADDING;
    }

    /**
     * Fills the background, outlines the whole view and adds two horizontal dividers at
     * priceAreaHeight and priceAreaHeight + volumeAreaHeight. For a 1000 px view they fall at 700
     * and 800, all drawn as one stroked path.
     */
    public void drawFrame() {
        drawCanvas.drawColor(backgroundColor);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, viewHeight);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(viewWidth, 0);
        path.lineTo(0, 0);

        path.moveTo(0, priceAreaHeight);
        path.lineTo(viewWidth, priceAreaHeight);
        path.moveTo(0, priceAreaHeight + volumeAreaHeight);
        path.lineTo(viewWidth, priceAreaHeight + volumeAreaHeight);
        drawCanvas.drawPath(path, borderPaint);
    }


    public void drawGridLines() {
        drawPriceGrid(drawCanvas);
        drawVolumeGrid(drawCanvas);
    }

    public void drawLabels() {
        drawTimeLabels(drawCanvas);
        drawPriceLabels(drawCanvas);
    }

    // 绘制价格区域格栅
    private void drawPriceGrid(Canvas canvas) {
        // Minute mode draws evenly spaced inner lines. Daily mode draws a vertical line at each
        // month boundary and a horizontal line at each tick. Weekly and monthly modes draw nothing
        // here.
        float startX = 0.0f; // 价格网格区域的开始x坐标
        float startY = 0.0f;
        float endX = startX + viewWidth; // 价格网格区域的结束x坐标
        float endY = startY + priceAreaHeight;// 价格网格区域的结束y坐标

        int i;
        float offsetY, offsetX;
        float cellHeight;// Y方向按高度划分
        float cellWidth;// X方向按宽度划分
        switch (chartMode) {
            case MODE_MINUTE:
                // Integer division, so with a width of 1002 each cell is 250 px.
                cellWidth = viewWidth / GRID_DIVISIONS;// 分时图按完整宽度划分
                for (i = 1; i <= GRID_DIVISIONS - 1; i++) {
                    offsetX = cellWidth * i;
                    canvas.drawLine(offsetX, startY, offsetX, endY, gridPaint);
                }

                cellHeight = priceAreaHeight / GRID_DIVISIONS;
                for (i = 1; i <= GRID_DIVISIONS - 1; i++) {
                    offsetY = priceAreaHeight - i * cellHeight;
                    canvas.drawLine(startX, offsetY, endX, offsetY, gridPaint);
                }
                break;

            case MODE_DAILY: {
                //竖向：月份的顺序索引处画竖线，然后长度按照垂直方向百分比进行
                startY = this.priceTextHeight; // 价格区的顶部
                // Month lines run from the reserved label height down to the bottom of the price
                // area.
                endY = startY + priceAreaHeight - priceTextHeight;// 价格区的底部
                // Same scale as the price labels and crosshair, so lines, labels and the crosshair
                // y agree.
                float valueDiff = axisMax - axisMin;
                // 月份的竖线.
                int i2 = 0;
                for (int i1 = 0; i1 < monthBoundaries.size(); i1++) {
                    i2 = monthBoundaries.get(i1);
                    // Centers the line on the bar: with barWidth 18, boundary 145 and firstIndex
                    // 130 it lands at 18 * 15 + 9 = 279.
                    float dateOffset = barWidth * (i2 - firstIndex) + barWidth / 2;
                    canvas.drawLine(dateOffset, startY, dateOffset, endY, gridPaint);
                }
                // 价格轴的横向线.
                for (i = 0; i < gridValues.size(); i++) {// 从下至上
                    float value = gridValues.get(i);
                    float offsetValue = value - axisMin;
                    float ratio = offsetValue / valueDiff;
                    // axisMin maps to priceAreaHeight and axisMax to priceTextHeight. With area
                    // 700, text height 50 and bounds 10..12, tick 11 gives ratio 0.5 and y = 700 -
                    // 0.5 * 650 = 375.
                    offsetY = priceAreaHeight - ratio * (priceAreaHeight - priceTextHeight);// 价格区按顶部划分
                    canvas.drawLine(startX, offsetY, endX, offsetY, gridPaint);
                }
                break;
            }
            default:
                // 其它图表不需要网格线
                break;
        }
    }

    // 绘制成交量区域格栅
    private void drawVolumeGrid(Canvas canvas) {
        // Spans only the bottom band, from the second divider to the view's bottom, using the same
        // x formula as the price month lines so they line up.
        float startY = priceAreaHeight + volumeAreaHeight;
        float endY = viewHeight;

        float offsetX;

        switch (chartMode) {
            case MODE_MINUTE:
                float cellWidth = viewWidth / GRID_DIVISIONS;// 分时图按完整宽度划分

                for (int i = 1; i <= GRID_DIVISIONS - 1; i++) {// 竖向网格线
                    offsetX = cellWidth * i;
                    canvas.drawLine(offsetX, startY, offsetX, endY, gridPaint);
                }
                break;
            case MODE_DAILY: {
                // 绘制月份分隔线
                for (int i = 0; i < monthBoundaries.size(); i++) {
                    int monthIdx = monthBoundaries.get(i);
                    // Uses the same bar-centered x as drawPriceGrid.
                    float dateX = barWidth * (monthIdx - firstIndex) + barWidth / 2;
                    canvas.drawLine(dateX, startY, dateX, endY, gridPaint);
                }
                break;
            }
        }
    }

    // 绘制时间刻度坐标轴标签
    private void drawTimeLabels(Canvas canvas) {
        // Minute mode prints fixed session times at the quarter lines. Daily mode prints a yyyy/MM
        // label at each month boundary. Other modes print no time labels.
        switch (chartMode) {
            case MODE_MINUTE:
                // 绘制x轴标签
                float offsetY = priceAreaHeight - axisTextPaint.ascent() + 2;
                // Since ascent is negative, the baseline puts the top of the text 2 px below the
                // price area's bottom edge.
                axisTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("9:30", PADDING_SMALL, offsetY, axisTextPaint);

                float offsetX = viewWidth / GRID_DIVISIONS;
                axisTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("10:30", offsetX, offsetY, axisTextPaint);

                offsetX = viewWidth * 2 / GRID_DIVISIONS;
                axisTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("11:30/13:00", offsetX, offsetY, axisTextPaint);

                offsetX = viewWidth * 3 / GRID_DIVISIONS;
                axisTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("14:00", offsetX, offsetY, axisTextPaint);

                offsetX = viewWidth - PADDING_SMALL;
                axisTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText("15:00", offsetX, offsetY, axisTextPaint);
                break;

            case MODE_DAILY: {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM", Locale.US);
                Rect bounds = new Rect();

                // 绘制x轴标签
                float offsetY2 = priceAreaHeight - axisTextPaint.ascent() + 2;// 价格区按顶部划分
                // Labels are centered on the same x as the month lines above them.
                axisTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < monthBoundaries.size(); i++) {
                    int monthIdx = monthBoundaries.get(i);
                    KlineData data = klineData.get(monthIdx);
                    String dateText = sdf.format(new Date(data.getTime()));

                    // e.g. barWidth 18, boundary 145, firstIndex 130 gives x 279.
                    float dateX = barWidth * (monthIdx - firstIndex) + barWidth / 2;
                    axisTextPaint.getTextBounds(dateText, 0, dateText.length(), bounds);
                    int dateTextWidth = bounds.width() / 2;
                    // Skips a label if half its width would cross either side: with a label 80 px
                    // wide, x must lie between 40 and viewWidth - 40.
                    if (dateX >= dateTextWidth && dateX <= viewWidth - dateTextWidth) {
                        canvas.drawText(dateText, dateX, offsetY2, axisTextPaint);
                    }
                }
                break;
            }
        }
    }

    // 绘制价格刻度坐标轴标签
    private void drawPriceLabels(Canvas canvas) {
        // 价格级别
        DecimalFormat expFormat = new DecimalFormat("0.00E0");
        // Draws one price label per tick at the tick's y, then one scaled maximum-volume label
        // with a unit suffix just above the second divider.
        DecimalFormat decimalFormat = new DecimalFormat("##0.##");
        DecimalFormat valueFormat = new DecimalFormat("###0.##");
        String valueText;
        String unit;
        // 左侧价格区间文本
        float valueDiff = axisMax - axisMin;// 价格区的最大值与最小值的差值.
        labelPaint.setColor(axisTextColor);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < gridValues.size(); i++) {// 从下至上
            float value = gridValues.get(i);
            float offsetValue = value - axisMin;
            float ratio = offsetValue / valueDiff;
            // Same mapping as the grid lines, so each label sits on its line.
            float offsetY = priceAreaHeight - ratio * (priceAreaHeight - priceTextHeight);// 价格区按顶部划分 .
            // priceLabelPaint.descent()为向上移动文字高度
            float offsetX = 5;
            // The baseline is raised by the paint's descent so the digits sit just above the line;
            // labels begin 5 px from the left edge.
            canvas.drawText(valueFormat.format(value), offsetX, offsetY - priceLabelPaint.descent(), labelPaint);
        }

        // 成交量区间文本
        String volumeText = expFormat.format(maxVolume);
        // maxVolume is first formatted in scientific form, e.g. 5,500,000 becomes "5.50E6", and
        // the exponent after 'E' is parsed.
        int expPos = volumeText.indexOf('E');
        int maxExp = Integer.parseInt(volumeText.substring(expPos + 1));
        // The exponent picks the unit: 6 / 4 = 1 selects 万, and 6 % 4 = 2 is the power left for
        // the number.
        int unitIdx = maxExp / 4;
        unit = UNIT_LABELS[unitIdx];

        int valueExp = maxExp % 4;
        // Keeps the characters before "E", which are the mantissa.
        float valuePower = Float.parseFloat(volumeText.substring(0, expPos));
        // Mantissa times the leftover power: 5.50 * 10^2 = 550, printed as "550" with 万 at the
        // right edge. Only the three mantissa digits survive.
        double volumeValue = valuePower * Math.pow(10, valueExp);
        valueText = decimalFormat.format(volumeValue);

        // Places the text just above the divider between the middle strip and the bottom band.
        float offsetY = priceAreaHeight + volumeAreaHeight - labelPaint.descent() + -2; // descent()为向上移动文字高度
        labelPaint.setTextAlign(Paint.Align.LEFT);
        float offsetX = 5;
        canvas.drawText(valueText, offsetX, offsetY, labelPaint);

        labelPaint.setTextAlign(Paint.Align.RIGHT);
        offsetX = viewWidth - PADDING_SMALL;
        canvas.drawText(unit, offsetX, offsetY, labelPaint);
    }


    /**
     * Draws nothing unless a long press turned the crosshair on. Otherwise it marks the closing
     * price of the bar under touchX with a boxed price label, a full cross and a ringed dot.
     */
    private void drawCrosshair(Canvas canvas) {
        if (!crosshairVisible) {
            return;
        }
        // Truncating division plus the window start, e.g. touchX 100, barWidth 18, firstIndex 130
        // gives 135.55, so bar 135. It is clamped to the data range, not to the visible window.
        crosshairIndex = (int) (touchX / barWidth + firstIndex);
        if (crosshairIndex > klineData.size() - 1) {
            crosshairIndex = klineData.size() - 1;
        } else if (crosshairIndex < 0) {
            crosshairIndex = 0;
        }

        // Pixels per price unit over the usable price height, the same scale used for the grid
        // lines.
        double mainRatio = (priceAreaHeight - priceTextHeight) / (axisMax - axisMin);

        KlineData curPrice = klineData.get(crosshairIndex);
        crosshairX = barWidth * (crosshairIndex - firstIndex) + barWidth / 2;
        // Measured down from axisMax with priceTextHeight added: bounds 10..12, close 11, ratio
        // 325 gives y 375, the same y as the tick at 11.
        crosshairY = (float) ((axisMax - curPrice.getClose()) * mainRatio + priceTextHeight);

        //画左边的文字.
        String priceText = String.valueOf(curPrice.getClose());
        Rect bounds = new Rect();
        priceLabelPaint.getTextBounds(priceText, 0, priceText.length(), bounds);
        // The box is the text size plus labelMargin on each side, pinned to the left edge and
        // centered on crosshairY.
        float labelWidth = bounds.width() + labelMargin * 2;
        float labelHeight = bounds.height() + labelMargin * 2;
        float labelOffsetY = crosshairY - labelHeight / 2;
        priceLabelPaint.setColor(crosshairLabelColor);
        canvas.drawRect(0, labelOffsetY, labelWidth + 0, labelOffsetY + labelHeight, priceLabelPaint);
        priceLabelPaint.setColor(Color.WHITE);
        canvas.drawText(priceText, 0 + labelMargin, crosshairY + labelMargin, priceLabelPaint);

        Path path = new Path();
        // 绘制横向游标
        path.moveTo(bounds.width(), crosshairY);
        // The horizontal line starts at the text width, not the box width, and runs to the right
        // edge; the vertical line spans the full view height.
        path.lineTo(viewWidth, crosshairY);
        // 绘制纵向游标
        path.moveTo(crosshairX, 0);
        path.lineTo(crosshairX, viewHeight);
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeWidth(STROKE_WIDTH_THIN);
        crosshairPaint.setColor(COLOR_CROSSHAIR);
        canvas.drawPath(path, crosshairPaint);

        // 绘制游标十字交叉点
        crosshairPaint.setStyle(Paint.Style.FILL);
        // A filled dot in the crosshair color, then a white stroked ring one pixel larger around
        // it.
        canvas.drawCircle(crosshairX, crosshairY, MARKER_RADIUS, crosshairPaint);

        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setColor(Color.WHITE);
        // The paint is left white and stroked, but the next call sets both style and color again
        // before drawing.
        canvas.drawCircle(crosshairX, crosshairY, MARKER_RADIUS + 1, crosshairPaint);
    }

    public boolean hasPendingData() {
        return false;
    }

    /**
     * 手势管理区域.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the crosshair shows, raw events are handled here: moves update the touch point and
        // an up hides it. Until then the detectors get nothing.
        if (crosshairVisible) { // 显示游标
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN: // 单点触摸
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:// 多点触摸
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX = event.getX();
                    touchY = event.getY();

                    if (touchX > 0 && touchX < viewWidth) {
                        crosshairVisible = true;
                    }
                    refresh();
                    break;
                case MotionEvent.ACTION_UP:
                    crosshairVisible = false;
                    refresh();
                    break;
                default:
                    break;
            }
        } else { // 默认3种手势
            // With more than one finger, events go to the scale detector; with one finger, to the
            // gesture detector for scroll, fling and long press.
            if (event.getPointerCount() > 1) {
                scaleDetector.onTouchEvent(event);
            } else {
                gestureDetector.onTouchEvent(event);
            }
        }
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 数据或显示状态变化后的回调，由子类实现.
     */
    protected void refresh() {
    }

    /**
     * None of these return values are read, because onTouchEvent ignores what the detectors
     * return.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Each scroll callback moves one bar whatever the distance. Finger moving left (distanceX > 0)
     * lowers scrollOffset, showing newer bars.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (distanceX > 0) {
            scrollOffset -= 1;
        } else {
            scrollOffset += 1;
        }
        // The upper clamp runs first, so with fewer bars than visibleBarCount its bound goes
        // negative and the lower clamp leaves 0.
        if (scrollOffset > klineData.size() - visibleBarCount) {
            scrollOffset = klineData.size() - visibleBarCount;
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        refresh();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // GestureDetector passes the down event of the press; the crosshair turns on only for an x
        // strictly inside 0..viewWidth.
        if (action == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            if (touchX > 0 && touchX < viewWidth) {
                crosshairVisible = true;
            }
            refresh();
        }
    }

    /**
     * 快速滑动
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Passes the signed horizontal travel between the first and last events; a rightward swipe
        // gives a positive value.
        startFling(e2.getX() - e1.getX());
        return true;
    }

    /**
     * Converts the swipe distance into bar steps applied one every 20 ms. For example, 300 px at
     * 18 px per bar gives 16 steps, and a positive direction raises scrollOffset toward older
     * bars.
     */
    private void startFling(float offsetX) {
        final int barCount = (int) Math.abs(offsetX / barWidth);
        final int dir = offsetX > 0 ? 1 : -1;

        // Clears any fling still running so two animations do not both move scrollOffset.
        handler.removeCallbacksAndMessages(null);
        Runnable posterRunnable = new Runnable() {
            @Override
            public void run() {
                scrollOffset += dir;
                if (scrollOffset > klineData.size() - visibleBarCount) {
                    scrollOffset = klineData.size() - visibleBarCount;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
                refresh();
                // Runs barCount steps in all, reposting while animationStep is below barCount; a
                // swipe shorter than one bar still moves once.
                if (animationStep < barCount) {
                    animationStep++;
                    handler.postDelayed(this, 20);
                }
            }
        };
        // Reset before the first post so a new fling counts from one.
        animationStep = 1;
        handler.post(posterRunnable);
    }

    /**
     * Each scale callback changes the bar count by exactly one. A factor above 1 (fingers
     * spreading) shows fewer bars. Returning false means the detector does not take the current
     * span as the new base, so later factors are measured against the span at the start of the
     * gesture.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        if (factor > 1.0f) {
            zoom(true);
        } else {
            zoom(false);
        }
        return false;
    }

    /**
     * K线图的缩放.
     */
    private void zoom(boolean zoomOut) {
        // The true branch removes a bar, down to MIN_VISIBLE_BARS; the false branch adds one, up
        // to the smaller of MAX_VISIBLE_BARS and the data size, e.g. 45 bars of data caps it at
        // 45.
        if (zoomOut) {
            visibleBarCount -= 1;
            if (visibleBarCount < MIN_VISIBLE_BARS) {
                visibleBarCount = MIN_VISIBLE_BARS;
            }
        } else {
            visibleBarCount += 1;
            // Capping at the data size keeps firstIndex at 0 or above when the window is widened.
            int maxBarCount = MAX_VISIBLE_BARS < klineData.size() ? MAX_VISIBLE_BARS : klineData.size();
            if (visibleBarCount > maxBarCount) {
                visibleBarCount = maxBarCount;
            }
        }
        refresh();
    }

    /**
     * Returning true lets the detector go on to deliver onScale calls for this gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
