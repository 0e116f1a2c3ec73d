/*
 * Draws a two-pane price chart (a price area on top, a lower strip below) with grid lines, date
 * and price labels and mode-specific overlays, and turns touch gestures into scrolling, zooming, a
 * crosshair cursor and a draggable range box. Data enters through setData, updateData or
 * prependData into the shared KlineParam in drawParams, which nearly every method reads and
 * writes: layout sizes, the visible window (startIndex, visibleCount, offset), price ticks and
 * crosshair state all live there. Each onDraw stores the canvas, shifts it 90 px right, then calls
 * isEmpty, which runs computeLayout and computeIndicators before any drawing step, so the drawing
 * methods depend on values those two have just filled in. Touch events are shifted back by the
 * same 90 px and routed to the crosshair handling, the gesture and scale detectors, or the
 * crop-box handlers, depending on mode and state. Scrolling and zooming only change offset and
 * visibleCount and invalidate, so the next draw recomputes the window.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.gartalix.cicc_chartview.model.AxisScale;
import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.chartview.component.BaseChartView;
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods;
import com.gartalix.cicc_chartview.chartview.component.DataView;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.component.TouchHandler;
import com.gartalix.cicc_chartview.chartview.kline.style.KlinePaints;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * K线视图实现类，手势采用原生的手势识别和缩放识别。
 */
public class KlineView2 extends BaseChartView
        implements
        GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener,
        DataView<List<KlineData>>{

    protected Context context;
    protected KlinePaints paints; // 画笔
    protected KlineParam drawParams; // 全局绘制参数

    /**
     * Starts true, and a single tap in section-crop mode flips it, which both hides the crop box
     * and gives scroll and fling back to the chart.
     */
    private boolean cropEnabled = true;                    // 是否分段盖章功能打开
    /**
     * Created lazily on the first crop touch or the first crop draw, in canvas coordinates after
     * the 90 px shift; its top and bottom are the price area's priceBottom and priceTop.
     */
    private RectF cropRect;                         // 裁剪框矩阵区域
    private DragTarget dragTarget = DragTarget.OUT_OF_BOUNDS;// 拖动目标
    /**
     * Updated after every crop move so each MOVE applies only the delta since the previous event,
     * not since the touch went down.
     */
    private float lastTouchX;                              // 记录上次触摸点
    private float lastTouchY;                              // 记录上次触摸点
    /**
     * Set in init to 20 density-independent pixels, e.g. 60 px at density 3; it is the hit radius
     * for the crop handles and a third of it is the drawn handle radius.
     */
    private int handleSlop;                                // 点击范围

    public KlineView2(Context context) {
        super(context);
        init(context);
    }
    public KlineView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public KlineView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //--------------------------------------------------------------------------------
    // ---------------------------------Public function------------------------------
    //--------------------------------------------------------------------------------
    public KlineParam getDrawParam() {
        return this.drawParams;
    }
    public void setTechIndexMethod(KlineTypes.TechIndexType indicator) {
        this.drawParams.indicator = indicator;
        this.invalidate();
    }
    /**
     * Every constructor funnels here, so the detectors are registered with this view as listener
     * for both plain and scale gestures before any touch can arrive.
     */
    protected void init(Context context) {
        this.context = context;
        this.drawParams = KlineParam.create();
        this.paints = KlinePaints.create();
        this.drawParams.gestureDetector = new GestureDetector(this.context, this); // 注册手势识别
        this.drawParams.scaleDetector = new ScaleGestureDetector(this.context, this); // 注册缩放识别

        this.handleSlop = (int) (getDensity() * 20);
    }

    public void setMode(KlineTypes.DrawMode mode) {
        this.drawParams.mode = mode;
    }
    /**
     * Queries the default display's metrics on each call instead of caching, and goes through the
     * window service, so it needs a context that provides that service.
     */
    protected float getDensity() {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager manager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metric);
        return metric.density;
    }
    public void setSizeSpec(int dp) {
        this.drawParams.index = dp;
    }
    /**
     * The 90 px translation reserves a left gutter for the price labels, which drawPriceLabels
     * places at negative x; computeLayout subtracts the same 90 from the width and onTouchEvent
     * shifts events by -90 so touch and drawing share one coordinate space.
     */
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawParams.canvas = canvas;
        this.drawParams.canvas.translate(90, 0);

        // 实际绘图操作
        this.isEmpty();
    }

    //--------------------------------------------------------------------------------
    // ---------------------------InternalData update API----------------------------
    //--------------------------------------------------------------------------------
    @Override
    public void setData(List<KlineData> dataList) {

        // 数据检查
        if (dataList == null) {
            return;
        }

        this.drawParams.bars = dataList;
        this.drawParams.totalCount = this.drawParams.bars.size();
        // minIndex records how many bars were loaded; prependData overwrites it with the count of
        // bars prepended.
        this.drawParams.minIndex = this.drawParams.bars.size();

        // 刷新视图
        invalidate();
    }
    /**
     * Replaces the newest bars with the given ones, aligned from the end: with 100 stored bars and
     * 3 new ones, new items 0..2 overwrite indexes 97..99. The list length does not change, so a
     * newer bar that should be appended needs setData instead.
     */
    public void updateData(List<KlineData> dataList) {

        // 数据检查
        if (dataList == null) {
            return;
        }

        // 无可更新的数据
        if (this.drawParams.bars == null ||
                this.drawParams.bars.size() < dataList.size()) {
            setData(dataList);
            return;
        }

        // 更新内容
        for (int i=0; i<dataList.size(); i++) {
            this.drawParams.bars.set(
                    this.drawParams.bars.size()-1-i,
                    dataList.get(dataList.size()-1-i));
        }

        // 刷新视图
        invalidate();
    }
    /**
     * Requires setData to have stored a list first, since bars is used without a null check here.
     */
    public void prependData(List<KlineData> dataList) {
        // 数据检查
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        // 添加内容
        this.drawParams.bars.addAll(0, dataList);
        this.drawParams.totalCount += dataList.size();
        // The view is then animated by ten bar widths; positive offsets go through
        // scrollByIndex(true, ...), which raises offset and moves the window toward older bars, so
        // newly prepended history scrolls into view.
        this.drawParams.minIndex = dataList.size();

        // 滚动到新增数据处
        animateScroll(this.drawParams.barWidth * 10);
    }

    //--------------------------------------------------------------------------------
    // ---------------------------------Drawing API----------------------------------
    //--------------------------------------------------------------------------------
    protected boolean isDataEmpty() {
        return this.drawParams.bars == null || this.drawParams.bars.isEmpty();
    }
    /**
     * UI编辑器下绘图
     */
    private void onConfirm() {

        Path path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        paint.setColor(Color.parseColor("#999999"));
        paint.setStrokeWidth(10);
        paint.setTextSize(32);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);

        // 边框
        path.moveTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        path.lineTo(0, 0);

        this.drawParams.canvas.drawPath(path, paint);

        // Subtracting half of ascent plus descent moves the baseline so the text's visual centre
        // sits at mid-height; e.g. ascent -30 and descent 8 give a baseline 11 px below centre.
        float baseLineY = height / 2 - (paint.ascent() + paint.descent()) / 2;
        this.drawParams.canvas.drawText("chart widget @ ims", width / 2, baseLineY, paint);
    }
    /**
     * Acts as the draw entry point: in edit mode it draws the placeholder and returns true; with
     * no bars it draws nothing and returns false; otherwise it draws and returns true.
     */
    @Override
    public boolean isEmpty() {
        if (isInEditMode()) {
            onConfirm();
            return true;
        }
        else {
            if (isDataEmpty()) {
                return false;
            }
            else {
                // Layout must come first because computeIndicators uses chartRight and priceTop to
                // size bars and set pageSize, and every drawing step below reads those results.
                computeLayout();
                computeIndicators();
                showLoading();
                showContent();
                showError();
                // Drawn last so the translucent crop box sits above grid and labels.
                drawCropOverlay();
            }
            return true;
        }
    }
    /**
     * Draws the pane frames. In predict mode it shades and outlines the bars from loadedCount
     * onward and outlines the bars before it, each part in both panes; in other modes it draws the
     * outer border and the two lines that bound the gap between panes.
     */
    @Override
    public void showLoading() {

        this.drawParams.canvas.drawColor(Color.TRANSPARENT);
        if(this.drawParams.mode == KlineTypes.DrawMode.MODE_PREDICT) {
            // loadedCount is converted to the centre x of that bar within the visible window, so
            // the boundary moves as the window scrolls and can fall left of 0 or right of
            // chartRight.
            float predictLeft = xOfIndex(this.drawParams.loadedCount);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            if (predictLeft < this.drawParams.chartRight) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x99f7f3f0);
                RectF rectFT = new RectF();
                // The boundary is clamped to the chart's left edge so the shaded area never starts
                // inside the 90 px label gutter.
                if(predictLeft < 0){
                    predictLeft = 0;
                }
                rectFT.left = predictLeft;
                // top is priceBottom (below the title strip) and bottom is priceTop (the end of
                // the price area), so this rectangle covers the price pane only.
                rectFT.top = this.drawParams.priceBottom;
                rectFT.right = this.drawParams.chartRight;
                rectFT.bottom = this.drawParams.priceTop;
                this.drawParams.canvas.drawRect(rectFT, paint);
                rectFT.left = predictLeft;
                // pageSize is priceTop + dataCount, the top of the lower pane, so this rectangle
                // covers the lower pane down to the view bottom.
                rectFT.top = this.drawParams.pageSize;
                rectFT.right = this.drawParams.chartRight;
                rectFT.bottom = this.drawParams.viewBottom;
                this.drawParams.canvas.drawRect(rectFT, paint);

                rectFT.left = predictLeft;
                rectFT.top = this.drawParams.priceBottom;
                rectFT.right = this.drawParams.chartRight;
                rectFT.bottom = this.drawParams.priceTop;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xfff2a452);
                paint.setStrokeWidth(4);

                // Dash pattern of 10 px drawn, 10 px skipped, with no phase offset.
                paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                this.drawParams.canvas.drawRect(rectFT, paint);
                rectFT.left = predictLeft;
                rectFT.top = this.drawParams.pageSize;
                rectFT.right = this.drawParams.chartRight;
                rectFT.bottom = this.drawParams.viewBottom;
                this.drawParams.canvas.drawRect(rectFT, paint);

                // The caption is hidden while the crosshair is showing.
                if(!this.drawParams.crosshairVisible) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setPathEffect(null);
                    paint.setColor(0xff80241f);
                    paint.setTextSize(30f);
                    float textLength = paint.measureText(this.drawParams.subtitle);
                    // Centres the subtitle horizontally inside the shaded region; e.g. region
                    // 600..990 with 90 px of text gives x = 600 + (390 - 90) / 2 = 750.
                    float x = predictLeft + (this.drawParams.chartRight - predictLeft - textLength) / 2;
                    // priceBottom / 2 is the middle of the strip above the price pane, and the
                    // ascent and descent term centres the text vertically on it.
                    float y = this.drawParams.priceBottom / 2 -(paint.descent() + paint.ascent()) / 2;
                    // The text is skipped when it would not fit between the chart's left edge and
                    // chartRight.
                    if(x > 0 && (x + textLength) < this.drawParams.chartRight)
                        this.drawParams.canvas.drawText(this.drawParams.subtitle, x, y, paint);
                }
            }

            // The region before the boundary is only outlined, not filled; when the boundary lies
            // past chartRight it is capped so the frame stops at the chart edge.
            if(predictLeft > 0) {
                if(predictLeft > this.drawParams.chartRight){
                    predictLeft = this.drawParams.chartRight;
                }
                RectF rectFT = new RectF();
                rectFT.left = 0;
                rectFT.top = this.drawParams.priceBottom;
                rectFT.right = predictLeft;
                rectFT.bottom = this.drawParams.priceTop;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xff808080);
                paint.setStrokeWidth(4);
                paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                this.drawParams.canvas.drawRect(rectFT, paint);
                rectFT.left = 0;
                rectFT.top = this.drawParams.pageSize;
                rectFT.right = predictLeft;
                rectFT.bottom = this.drawParams.viewBottom;
                this.drawParams.canvas.drawRect(rectFT, paint);

                if(!this.drawParams.crosshairVisible) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setPathEffect(null);
                    paint.setColor(0xff808080);
                    paint.setTextSize(30f);
                    float textLength = paint.measureText(this.drawParams.title);
                    // Centres the title in the span from 0 to the boundary; a span narrower than
                    // the text gives x <= 0, and the check below then skips it.
                    float x = (predictLeft - textLength) / 2;
                    float y = this.drawParams.priceBottom / 2 -(paint.descent() + paint.ascent()) / 2;
                    if(x > 0 && (x + textLength) < this.drawParams.chartRight)
                        this.drawParams.canvas.drawText(this.drawParams.title, x, y, paint);
                }
            }
        }
        else {
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(0, this.drawParams.viewBottom);
            path.lineTo(this.drawParams.chartRight, this.drawParams.viewBottom);
            path.lineTo(this.drawParams.chartRight, 0);
            path.lineTo(0, 0);

            path.moveTo(0, this.drawParams.priceTop); // 用画笔从横坐标的第一个格子的第一个点开始画
            path.lineTo(this.drawParams.chartRight, this.drawParams.priceTop); // 用画笔画到终点
            // priceTop + dataCount is the top of the lower pane, so the two lines bound the empty
            // gap between the price pane and the lower pane.
            path.moveTo(0, this.drawParams.priceTop + this.drawParams.dataCount);
            path.lineTo(this.drawParams.chartRight, this.drawParams.priceTop + this.drawParams.dataCount);

            this.drawParams.canvas.drawPath(path, paints.gridPaint); // 把画笔内东西画上去就显示出来了
        }


    }

    /**
     * Despite the names, the first call draws vertical date separators and horizontal price lines
     * in the price pane and the second draws the date separators in the lower pane.
     */
    @Override
    public void showContent() {
        drawHorizontalGrid();
        drawVerticalGrid();
    }

    /**
     * Draws the date labels under the price pane and the price labels in the left gutter.
     */
    @Override
    public void showError() {
        drawDateLabels();
        drawPriceLabels();
    }


    /**
     * 计算所有布局结构和数据
     */
    private void computeLayout() {

        // Subtracting 90 accounts for the gutter created by the translation in onDraw.
        this.drawParams.chartRight = this.drawParams.canvas.getWidth() - 90;
        this.drawParams.viewBottom = this.drawParams.canvas.getHeight();
        this.drawParams.priceTop = this.drawParams.viewBottom * 70 / 100;
        this.drawParams.minZoom = this.drawParams.viewBottom * 20 / 100;
        this.drawParams.dataCount = this.drawParams.viewBottom
                - this.drawParams.priceTop - this.drawParams.minZoom;
    }
    /**
     * Fills the visible window (focusIndex, startIndex), finds the price range and largest volume
     * over it, picks the bar indexes that get date separators, and derives price ticks, bar width
     * and pane offsets from them.
     */
    private void computeIndicators() {

        // 计算5、10、30均线
        if (this.drawParams.animated) {

            double min5 = 0;
            double min10 = 0;
            double min30 = 0;

            for (int i = 0; i < this.drawParams.bars.size(); i++) {
                KlineData bar = this.drawParams.bars.get(i);
                if(i < 4) {
                    min5 += bar.getLow();
                    bar.setMa5(0);
                }
                else {
                    min5 += bar.getLow();
                    bar.setMa5(min5 / 5f);
                    // Removes the oldest low in the window; e.g. at i = 4 the sum holds lows 0..4,
                    // the average is stored, then bar 0's low (i - 5 + 1 = 0) is subtracted, ready
                    // for i = 5.
                    min5 -= this.drawParams.bars.get(i - 5 + 1).getLow();
                }
                if(i < 9){
                    min10 += bar.getLow();
                    bar.setMa10(0);
                }
                else {
                    min10 += bar.getLow();
                    bar.setMa10(min10 / 10f);
                    min10 -= this.drawParams.bars.get(i - 10 + 1).getLow();
                }
                if(i < 29){
                    min30 += bar.getLow();
                    // The 30-bar average is stored through setMa20.
                    bar.setMa20(0);
                }
                else {
                    min30 += bar.getLow();
                    bar.setMa20(min30 / 30f);
                    min30 -= this.drawParams.bars.get(i - 30 + 1).getLow();
                }
            }
        }

        Calendar calendar= Calendar.getInstance();
        int year = 0;
        int month = 0;

        int dataCount = this.drawParams.bars.size();
        int lastDataIndex = dataCount - 1;

        // offset counts bars back from the newest one; e.g. 200 bars and offset 10 give focusIndex
        // 189, and an out-of-range result falls back to the last bar.
        this.drawParams.focusIndex = lastDataIndex - this.drawParams.offset;
        if (this.drawParams.focusIndex < 0 ||
                this.drawParams.focusIndex > lastDataIndex) {
            this.drawParams.focusIndex = lastDataIndex;
        }
        // The window ends at focusIndex; with visibleCount 60 it starts at 189 - 60 + 1 = 130, and
        // with fewer bars than visibleCount the max keeps it from going below the lower bound.
        this.drawParams.startIndex = Math.max(this.drawParams.focusIndex - this.drawParams.visibleCount + 1, getInvisibleDataNum());

        KlineData bar = this.drawParams.bars.get(this.drawParams.startIndex);
        // The running low starts from getTurnover and the running high from getClose of the first
        // visible bar, and the loop keeps these same fields, so the scale is based on those two
        // values.
        this.drawParams.lowestValue = bar.getTurnover();
        this.drawParams.highestValue = bar.getClose();

        // 普通模式下均线也参与极值计算
        double min = this.drawParams.mode == KlineTypes.DrawMode.MODE_NORMAL ? // MA线也要pk max和min
                NumberUtils.minNonZeroDoubles(this.drawParams.lowestValue, bar.getMa5(), bar.getMa10(), bar.getMa20()) : this.drawParams.lowestValue;

        double max = Math.max(this.drawParams.highestValue, Math.max(bar.getMa5(), Math.max(bar.getMa10(), bar.getMa20())));
        long maxVolume = bar.getVolume();

        int lastYear = 0;
        int lastMonth = 0;

        // Only day, week and month periods get date separators; for other periods year and month
        // stay 0 and nothing is marked.
        if(this.drawParams.period == ChartPeriods.Period.日K || this.drawParams.period == ChartPeriods.Period.周K ||
                this.drawParams.period == ChartPeriods.Period.月K) {
            // Seeding the previous month and year from the first visible bar means that bar itself
            // is not marked unless its own values differ, which they cannot.
            calendar.setTime(new Date(bar.getTime()));
            lastMonth = calendar.get(Calendar.MONTH);
            lastYear = calendar.get(Calendar.YEAR);
        }

        this.drawParams.markedIndexes.clear();
        // Stops early when the window runs past the last bar, so a short data set leaves part of
        // the chart empty.
        for (int i = 0; i < this.drawParams.visibleCount; i++) {
            if (this.drawParams.startIndex + i >= this.drawParams.bars.size()) {
                break;
            }

            int index = this.drawParams.startIndex + i;
            bar = this.drawParams.bars.get(index);

            this.drawParams.lowestValue = NumberUtils.minNonZeroDoubles(bar.getTurnover(), this.drawParams.lowestValue);

            this.drawParams.highestValue = Math.max(bar.getClose(), this.drawParams.highestValue);
            min = this.drawParams.mode == KlineTypes.DrawMode.MODE_NORMAL ? // MA线也要pk max和min
                    NumberUtils.minNonZeroDoubles(min,
                            this.drawParams.lowestValue,
                            bar.getMa5(), bar.getMa10(), bar.getMa20()) :
                    NumberUtils.minNonZeroDoubles(min,
                            this.drawParams.lowestValue);
            max = Math.max(max,
                    Math.max(this.drawParams.highestValue,
                            Math.max(bar.getMa5(),
                                    Math.max(bar.getMa10(), bar.getMa20()))));
            maxVolume = Math.max(bar.getVolume(), maxVolume);

            // 日K：按月分隔；周K：间隔5个月分隔；月K：按年分隔
            if(this.drawParams.period == ChartPeriods.Period.日K || this.drawParams.period == ChartPeriods.Period.周K ||
                    this.drawParams.period == ChartPeriods.Period.月K ) {
                calendar.setTime(new Date(bar.getTime()));
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
                switch (this.drawParams.period) {
                    case 日K:
                        if (month != lastMonth) {
                            this.drawParams.markedIndexes.add(index);
                        }
                        break;
                    case 周K:
                        // A week-period mark needs a five-month gap from the last mark: March to
                        // August gives 7 - 2 = 5. Across a year change it is month + 11 -
                        // lastMonth, so October (9) to April (3) gives 3 + 11 - 9 = 5.
                        if ((year == lastYear && (month - lastMonth) == 5) || (year != lastYear && (month + 11 - lastMonth) == 5)) {
                            this.drawParams.markedIndexes.add(index);
                        }
                        else{
                            // When no mark is placed, the previous mark's year and month are
                            // carried forward so the next bar is still compared against the last
                            // marked month.
                            year = lastYear;
                            month = lastMonth;
                        }
                        break;
                    case 月K:
                        if (year != lastYear ) {
                            this.drawParams.markedIndexes.add(index);
                        }
                        break;
                }
            }
            lastMonth = month;
            lastYear = year;
        }

        // 重新计算均匀坐标轴刻度和值
        AxisScale scaleGenerator = new AxisScale(min, max, 6);

        this.drawParams.minPrice = (float)scaleGenerator.getNiceMin();
        this.drawParams.maxPrice = (float)scaleGenerator.getNiceMax();
        float marked = this.drawParams.minPrice;

        float step = (float)scaleGenerator.getStep();
        this.drawParams.markedValues.clear();
        // Adds ticks from the nice minimum up to the maximum, e.g. min 10, max 16, step 2 gives
        // 10, 12, 14, 16. When the nice minimum is 0 or below, no tick is added at all.
        while (marked > 0 && marked <= this.drawParams.maxPrice) {
            this.drawParams.markedValues.add(marked);
            marked += step;
        }

        // Stores the largest visible volume plus 10 percent, e.g. 1,000,000 gives 1,100,000;
        // flingTime holds the same value, since touchUpTime is 0.
        this.drawParams.touchDownTime = (long) (maxVolume * 110L / 100.0f);
        this.drawParams.touchUpTime = 0;
        this.drawParams.flingTime = this.drawParams.touchUpTime + this.drawParams.touchDownTime;

        // Bars share the chart width evenly; e.g. chartRight 990 and 60 visible bars give 16.5 px
        // per bar and a gap of 16.5 * 30 / 200 = 2.475 px.
        this.drawParams.barWidth = (float)this.drawParams.chartRight / this.drawParams.visibleCount; // 柱状体的宽度
        this.drawParams.barGap = this.drawParams.barWidth * 30.f / 200;

        // priceBottom is one label line plus 30 px, which makes it the top edge of the price pane,
        // leaving that strip for titles; the pane runs from there down to priceTop.
        this.drawParams.priceBottom = paints.labelPaint.descent()
                - paints.labelPaint.ascent() + 30;
        this.drawParams.pageSize = this.drawParams.priceTop + this.drawParams.dataCount;
    }


    /**
     * 绘制横向网格
     */
    private void drawHorizontalGrid() {
        float left = this.drawParams.leftMargin + 0;
        float right = left + this.drawParams.chartRight;
        float top = this.drawParams.priceTop - this.drawParams.priceTop + this.drawParams.priceBottom;
        float bottom = top + this.drawParams.priceTop - this.drawParams.priceBottom;
        float scale = this.drawParams.maxPrice - this.drawParams.minPrice;

        for (int i = 0; i < this.drawParams.markedIndexes.size(); i++) {
            int index = this.drawParams.markedIndexes.get(i);
            // Each separator sits at the centre of its bar, offset by leftMargin, which
            // animateScroll sets during scroll animations.
            float markedX = this.drawParams.barWidth * (index - this.drawParams.startIndex) + 0 +
                    this.drawParams.barWidth / 2 + this.drawParams.leftMargin;
            this.drawParams.canvas.drawLine(markedX, top, markedX, bottom, paints.borderPaint);
        }

        for (int i = 0; i < this.drawParams.markedValues.size(); i++) {
            float value = this.drawParams.markedValues.get(i);
            // Prices map linearly into the pane, upward from priceTop; e.g. range 10..16, priceTop
            // 700, priceBottom 70: value 13 maps to 700 - 0.5 * 630 = 385.
            float markedY = this.drawParams.priceTop + 0 - (value - this.drawParams.minPrice)/scale *
                    (this.drawParams.priceTop - this.drawParams.priceBottom);
            this.drawParams.canvas.drawLine(left, markedY, right, markedY, paints.borderPaint);
        }
    }
    /**
     * 绘制竖向网格
     */
    private void drawVerticalGrid() {
        // Covers the lower pane only, from its top (priceTop + dataCount) to the view bottom.
        float top = this.drawParams.priceTop + this.drawParams.dataCount;
        float bottom = this.drawParams.viewBottom;


        for (int i = 0; i < this.drawParams.markedIndexes.size(); i++) {
            int index = this.drawParams.markedIndexes.get(i);
            float markedX = this.drawParams.barWidth * (index - this.drawParams.startIndex) + 0 +
                    this.drawParams.barWidth / 2 + this.drawParams.leftMargin;
            this.drawParams.canvas.drawLine(markedX, top, markedX, bottom, paints.borderPaint);
        }
    }

    /**
     * Draws each separator bar's date string just below priceTop, in the gap between the panes.
     */
    private void drawDateLabels() {
        String marked;
        // This formatter is never used; the text comes from getDateString on each bar.
        SimpleDateFormat sdfMonthPlus = new SimpleDateFormat("yyyy/MM");
        Rect bounds = new Rect();
        float y = this.drawParams.priceTop
                - paints.textPaint.ascent() + 2;
        float py = 0;
        for (int i = 0; i < this.drawParams.markedIndexes.size(); i++) {
            int index = this.drawParams.markedIndexes.get(i);
            marked = this.drawParams.bars.get(index).getDateString();
            float x = this.drawParams.barWidth * (index - this.drawParams.startIndex) + 0 +
                    this.drawParams.barWidth / 2 + this.drawParams.leftMargin;
            paints.textPaint.getTextBounds(marked, 0, marked.length(), bounds);
            // The bounds are widened by 2 px on each side to leave spacing between neighbouring
            // labels.
            bounds.left -= 2;
            bounds.right += 2;

            // 打印规则为按照间隔打印, 动态的。
            float distance = bounds.width() / 2;
            // A label is skipped when half its width would cross either chart edge, and also when
            // it starts at or before the end of the last drawn label (py), so labels never
            // overlap; e.g. a label at 100 that is 80 px wide blocks any label at x <= 180.
            if (x >= distance && x <= this.drawParams.chartRight - distance) {
                if (x > py) {
                    this.drawParams.canvas.drawText(marked, x, y, paints.textPaint);
                    py = x + bounds.width();
                }
            }
        }
    }
    /**
     * Writes each tick value in the 90 px gutter left of the chart, right-aligned against x = -5
     * and vertically placed with the same mapping as the grid lines.
     */
    private void drawPriceLabels() {

        float value;
        String text = "";
        float x = -1;
        float y = -1;

        float scale = this.drawParams.maxPrice - this.drawParams.minPrice;

        // 按最大价格文本适配字号
        String suitableStr = NumberUtils.formatFloat(this.drawParams.maxPrice, getBaseParam().decimalPlaces);
        // The size is fitted to the text of the largest price so that every label shares one size.
        float textSize = TextFitter.fitTextSize(suitableStr,35,85.0f,paints.leftTextPaint);
        paints.leftTextPaint.setTextSize(textSize);
        paints.leftTextPaint.setTextAlign(Paint.Align.LEFT);

        for (int i = 0; i < this.drawParams.markedValues.size(); i++) {
            value = this.drawParams.markedValues.get(i);

            text = NumberUtils.formatFloat(value, getBaseParam().decimalPlaces);
            // Left-aligned text starting at minus its width minus 5 ends 5 px left of the chart's
            // edge.
            x = -paints.leftTextPaint.measureText(text) - 5;
            y = this.drawParams.priceTop
                    - (value - this.drawParams.minPrice)/scale *
                    (this.drawParams.priceTop - this.drawParams.priceBottom)
                    - paints.labelPaint.descent() + 0;
            this.drawParams.canvas.drawText(text, x, y, paints.leftTextPaint);
        }
    }
    //--------------------------------------------------------------------------------
    // ---------------------------------手势识别事件----------------------------------
    //--------------------------------------------------------------------------------
    @Override public boolean hasData() {
        if (this.drawParams.crosshairVisible &&
                this.drawParams.bars != null &&
                this.drawParams.bars.size() != 0) {

            // scrollOffset holds the touch x while the crosshair is active; e.g. x = 100 with bar
            // width 16.5 and startIndex 130 gives 6 + 130 = 136.
            this.drawParams.crosshairIndex = (int) (this.drawParams.scrollOffset / this.drawParams.barWidth +
                    this.drawParams.startIndex);

            // In predict mode no crosshair is shown on or after the predicted bars.
            if(this.drawParams.mode == KlineTypes.DrawMode.MODE_PREDICT &&
                    this.drawParams.crosshairIndex >= this.drawParams.predictStart){
                return false;
            }

            if (this.drawParams.crosshairIndex > this.drawParams.bars.size() - 1) {
                this.drawParams.crosshairIndex = this.drawParams.bars.size() - 1;
            }
            else if (this.drawParams.crosshairIndex < 0) {
                this.drawParams.crosshairIndex = 0;
            }

            this.drawParams.crosshairX = this.drawParams.barWidth * (this.drawParams.crosshairIndex -
                    this.drawParams.startIndex) +
                    this.drawParams.barWidth / 2;

            return true;
        }
        return false;
    }

    //--------------------------------------------------------------------------------
    // ---------------------------------手势识别事件----------------------------------
    //--------------------------------------------------------------------------------


    @Override public boolean onDown(MotionEvent e) {

        return false;
    }


    /**
     * 处理十字线、缩放、滑动以及裁切框的触摸事件
     */
    @Override public boolean onTouchEvent(MotionEvent event) {

        if (isDataEmpty()) {
            return false;
        }
        // Moves the event into the same coordinates as the drawing, which is shifted 90 px right
        // in onDraw.
        event.offsetLocation(-90,0);
        // 处理焦点回读事件(cursor reading)
        if (this.drawParams.crosshairVisible) {

            // 控制父视图事件
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
            }


            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    this.drawParams.crosshairVisible = false;
                    // 事件通知
                    if (this.drawParams.infoListener != null) {
                        this.drawParams.infoListener.onReset2();
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.drawParams.scrollOffset = event.getX();
                    this.drawParams.zoomScale = event.getY();
                    // Moving outside the chart's horizontal bounds hides the crosshair and tells
                    // the listener to reset, the same as lifting the finger.
                    if (this.drawParams.scrollOffset > 0 && this.drawParams.scrollOffset < this.drawParams.chartRight) {
                        this.drawParams.crosshairVisible = true;
                    } else {
                        this.drawParams.crosshairVisible = false;
                        // 事件通知
                        if (this.drawParams.infoListener != null) {
                            this.drawParams.infoListener.onReset2();
                        }
                    }
                    invalidate();
                    break;
            }

            return true;
        }

        // With two or more pointers only the pinch is handled; the gesture detector gets just the
        // POINTER_DOWN event, and every event goes to the scale detector.
        if (event.getPointerCount() > 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                this.drawParams.gestureDetector.onTouchEvent(event);
            }
            this.drawParams.scaleDetector.onTouchEvent(event);
            return true;
        }

        // The gesture detector sees each single-pointer event first, which drives scroll, fling,
        // long press and tap; crop handling runs afterwards.
        this.drawParams.gestureDetector.onTouchEvent(event);
        // In active crop mode every down, move, up and cancel is used for the crop box; the parent
        // may intercept only while no handle or box area is being dragged.
        if (this.drawParams.mode == KlineTypes.DrawMode.MODE_SECTION_CROP && cropEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onCropTouchDown(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    onCropDrag(event);
                    if (dragTarget != DragTarget.OUT_OF_BOUNDS) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    endCropDrag();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    cancelCropDrag();
                    return true;
            }
            return false;
        }

        return true;
    }

    //取x在kline的startIndex + int
    protected int indexAtX(float x) {
        // Floors the bar position and adds startIndex, then clamps to the last bar and to the last
        // visible bar; e.g. x = 50 with bar width 16.5 and startIndex 130 gives 3 + 130 = 133.
        int index = (int) (Math.floor(x / this.drawParams.barWidth) + this.drawParams.startIndex);
        if (index > this.drawParams.bars.size() - 1) {
            index = this.drawParams.bars.size() - 1;
        }
        if (index > this.drawParams.startIndex + this.drawParams.visibleCount - 1) {
            index = this.drawParams.startIndex + this.drawParams.visibleCount - 1;
        }
        else if (index < 0) {
            index = 0;
        }
        return index;
    }
    /**
     * Returns the bar's centre x within the window without leftMargin; indexes outside the window
     * give x values outside the chart.
     */
    protected float xOfIndex(int index) {
        return this.drawParams.barWidth * (index - this.drawParams.startIndex) +
                this.drawParams.barWidth / 2;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }
    /**
     * Turns on the crosshair at the press point when it falls inside the chart width; only a DOWN
     * action is handled.
     */
    @Override public void onLongPress(MotionEvent e) {

        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.drawParams.scrollOffset = e.getX();
                this.drawParams.zoomScale = e.getY();
                if (this.drawParams.scrollOffset > 0 && this.drawParams.scrollOffset < this.drawParams.chartRight)
                    this.drawParams.crosshairVisible = true;
                else
                    this.drawParams.crosshairVisible = false;
                invalidate();
                break;
        }
    }
    /**
     * Moves exactly one bar per scroll callback whatever the distance. distanceX is the previous x
     * minus the current one, so a finger moving left gives a positive value and lowers offset,
     * moving toward the newest bars.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (this.drawParams.mode == KlineTypes.DrawMode.MODE_SECTION_CROP && cropEnabled) {
            return false;
        }
        if(distanceX > 0) {
            scrollByIndex(false, 1);
        } else {
            scrollByIndex(true, 1);
        }
        invalidate();
        return true;
    }
    /**
     * 手指在屏幕上滑动之后离开屏幕之后才会触发
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Animates a scroll of twice the finger travel between the down and up events; velocity is
        // not used. Crop mode blocks it so dragging the box does not move the chart.
        if (this.drawParams.mode == KlineTypes.DrawMode.MODE_SECTION_CROP && cropEnabled) {
            return false;
        }
        animateScroll((e2.getX() - e1.getX()) * 2);
        return true;
    }
    //--------------------------------------------------------------------------------


    public void setInterpolator(TimeInterpolator interpolator) {
        if (interpolator instanceof DecelerateInterpolator &&
                this.drawParams.interpolator instanceof DecelerateInterpolator) {
            return;
        }
        this.drawParams.interpolator = interpolator;
        if (this.drawParams.animator != null) {
            this.drawParams.animator.cancel();
            this.drawParams.animator.setInterpolator(this.drawParams.interpolator);
        }
    }
    /**
     * Animates a pixel offset and turns it into whole-bar steps. minBarWidth and maxZoom hold the
     * previous frame's fractional and whole bar counts, so each frame scrolls only the difference;
     * they are reset to 0 before starting.
     */
    private void animateScroll(float offset) {
        this.drawParams.leftMargin = 0;
        this.drawParams.minBarWidth = 0;
        this.drawParams.maxZoom = 0;
        if (this.drawParams.animator != null) {
            this.drawParams.animator.cancel();
        }

        this.drawParams.animator = ValueAnimator.ofFloat(0.f, offset);
        // Gives 25 ms per bar: 165 px at 16.5 px per bar is 10 bars, so 250 ms.
        int duration = Math.abs(Math.round(offset / this.drawParams.barWidth)) * 25;
        this.drawParams.animator.setDuration(duration);
        this.drawParams.animator.setInterpolator(this.drawParams.interpolator); // 插值器
        this.drawParams.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                float barWidth = value / KlineView2.this.drawParams.barWidth;
                // A negative offset floors to negative counts, so scrollByIndex(true, ...) gets a
                // negative step and moves the window toward newer bars.
                int offset = (int)Math.floor(value / KlineView2.this.drawParams.barWidth);
                // leftMargin is the fractional bar progress made since the previous frame, which
                // shifts the separator lines by that share of a bar.
                float leftMargin = barWidth - KlineView2.this.drawParams.minBarWidth;
                int deltaIndex = offset - KlineView2.this.drawParams.maxZoom;
                KlineView2.this.drawParams.maxZoom = offset;
                KlineView2.this.drawParams.minBarWidth = barWidth;
                KlineView2.this.scrollByIndex(true, deltaIndex);
                KlineView2.this.drawParams.leftMargin = leftMargin;
                KlineView2.this.invalidate();
            }
        });
        this.drawParams.animator.start();
    }

    /**
     * 单击的时候，会首先调用onDown()，然后执行onSingleTapUp()，
     * 所以这里应该避免将时间上的handler与onDown()耦合在一起。
     */
    @Override public boolean onSingleTapUp(MotionEvent e) {
        if (this.drawParams.mode == KlineTypes.DrawMode.MODE_SECTION_CROP) {
            cropEnabled ^= true;
            invalidate();
            return false;
        }

        if (this.drawParams.chartListener != null)
            this.drawParams.chartListener.onTouch(e);
        return false;
    }


    @Override public boolean onScaleBegin(ScaleGestureDetector detector) {

        return true;
    }
    /**
     * Returns false, so the detector keeps accumulating the span change until an event is handled;
     * each callback still zooms one fixed step in or out.
     */
    @Override public boolean onScale(ScaleGestureDetector detector) {

        // 控制父视图事件
        getParent().requestDisallowInterceptTouchEvent(true);
        if(detector.getScaleFactor() > 1){
            zoomByScale(true, detector);
        }else{
            zoomByScale(false, detector);
        }
        return false;
    }
    @Override public void onScaleEnd(ScaleGestureDetector detector) {
    }


    /**
     * Zooms in by showing 2 fewer bars (not below 20) and out by showing 2 more (not above 100).
     * Zooming in shifts the window 1 bar toward older data unless the focus is right of centre,
     * where the 0.5 delta truncates to 0; zooming out shifts 1 bar toward newer data.
     */
    protected void zoomByScale(boolean in, ScaleGestureDetector detector) {

        if (in) {
            this.drawParams.visibleCount -= 2;
            // When the count hits a limit it is clamped and the window is not shifted.
            if (this.drawParams.visibleCount < 20) {
                this.drawParams.visibleCount = 20;
            }
            else {
                float delta = 1;
                if (detector.getFocusX() < this.drawParams.chartRight / 2) {
                    delta = 1.5f;
                }
                else if (detector.getFocusX() > this.drawParams.chartRight / 2) {
                    delta = 0.5f;
                }

                scrollByIndex(true, (int)delta);
            }
        }
        else {
            this.drawParams.visibleCount += 2;
            if (this.drawParams.visibleCount > 100) {
                this.drawParams.visibleCount = 100;
            }
            else {
                scrollByIndex(false, 1);
            }
        }
        invalidate();
    }
    /**
     * left true raises offset, moving the window toward older bars. offset is kept within 0..bars
     * - visibleCount; e.g. 200 bars with 60 visible allow at most 140. With fewer bars than
     * visibleCount it is forced to 0.
     */
    protected void scrollByIndex(boolean left, int delta) {
        if (this.drawParams.bars.size() < this.drawParams.visibleCount) {
            this.drawParams.offset = 0;
            return;
        }
        this.drawParams.offset = left ? this.drawParams.offset + delta : this.drawParams.offset - delta;

        if (this.drawParams.offset < 0) {
            this.drawParams.offset = 0;
        }
        else if (this.drawParams.offset > this.drawParams.bars.size() -
                this.drawParams.visibleCount - getInvisibleDataNum()) {
            this.drawParams.offset = this.drawParams.bars.size() -
                    this.drawParams.visibleCount - getInvisibleDataNum();
        }
    }

    /**
     * True when the window has reached the oldest bar.
     */
    public boolean isAtStart() { // 左侧逼近历史数据末端
        return this.drawParams.startIndex <= getInvisibleDataNum();
    }
    /**
     * True when showing the newest bars and no crosshair is active.
     */
    public boolean isAtEnd() {
        return this.drawParams.offset <= 0 && !this.drawParams.crosshairVisible;
    }

    public void setOnKlineCursorListener(KlineInfoListener listener) {
        this.drawParams.infoListener = listener;
    }
    /**
     * Both branches return 0, so the lower index bound used by computeIndicators, scrollByIndex
     * and isAtStart is 0.
     */
    public int getInvisibleDataNum() {
        if (this.drawParams.minIndex <= 0) {
            return 0;
        }
        return 0;
    }
    public void setOnSingleTabListener(TouchHandler listener) {
        this.drawParams.chartListener = listener;
    }

    //--------------------------------------------------------------------------------
    // ---------------------------------Drawing Crop--------------------------------
    //--------------------------------------------------------------------------------
    public void setCropMaxIndexNum(int max) {
        this.drawParams.maxVisible = max;
    }
    public void setCropMinIndexNum(int min) {
        this.drawParams.minVisible = min;
    }

    public void setOnKlineCropRangeSelectedListener(KlineRangeListener listener) {
        this.drawParams.rangeListener = listener;
    }

    /**
     * The default box ends at the last visible bar and covers maxVisible bars when three times
     * minVisible reaches maxVisible, else three times minVisible bars; e.g. min 5, max 30 gives 15
     * bars. It spans the price pane vertically.
     */
    private RectF createDefaultCropRect(){
        int endIndex =  this.drawParams.startIndex + this.drawParams.visibleCount - 1;
        int startIndex = this.drawParams.minVisible * 3 >= this.drawParams.maxVisible ? endIndex - this.drawParams.maxVisible + 1 : endIndex - this.drawParams.minVisible * 3 + 1;
        float left = xOfIndex(startIndex);
        float right = xOfIndex(endIndex);
        float top = this.drawParams.priceBottom;
        float bottom = this.drawParams.priceTop;
        return new RectF(left,top,right,bottom);
    }
    private void onCropTouchDown(MotionEvent e){
        invalidate();
        if (cropRect == null) {
            cropRect = createDefaultCropRect();
        }
        lastTouchX = e.getX();
        lastTouchY = e.getY();
        // Handles are tested before the inside area, and the left handle before the right, so on a
        // box narrower than the slop the left handle wins.
        pickDragTarget(e.getX() , e.getY());
    }
    private void pickDragTarget(float x, float y){
        if (isNearLeftHandle(x , y)) {
            dragTarget = DragTarget.LEFT_HANDLE;
        } else if (isNearRightHandle(x , y)) {
            dragTarget = DragTarget.RIGHT_HANDLE;
        } else if (isInsideCrop(x , y)) {
            dragTarget = DragTarget.CENTER; // 设置为中心拖动
        } else {
            dragTarget = DragTarget.OUT_OF_BOUNDS;
        }
    }

    /**
     * MOVE过程中判断手势在拖动裁切的哪一部分
     */
    private void onCropDrag(MotionEvent e){
        // Deltas are taken from the previous event; vertical movement is passed along but only x
        // is used by the resize and move helpers.
        float dx = e.getX() - lastTouchX;
        float dy = e.getY() - lastTouchY;
        switch (dragTarget) {
            case LEFT_HANDLE:
                resizeCropLeft(dx , dy);
                break;
            case RIGHT_HANDLE:
                resizeCropRight(dx , dy);
                break;
            case CENTER:
                moveCropRect(dx , dy);
                break;
            default:
                break;
        }

        // 刷新视图
        invalidate();
        // The last position is updated even when a resize was refused, so the refused movement is
        // dropped rather than applied later.
        lastTouchX = e.getX();
        lastTouchY = e.getY();
    }
    private void endCropDrag(){
        dragTarget = DragTarget.OUT_OF_BOUNDS;
        invalidate();
    }
    private void cancelCropDrag(){
        dragTarget = DragTarget.OUT_OF_BOUNDS;
        invalidate();
    }
    /**
     * 移动框选区
     */
    private void moveCropRect(float dx, float dy){
        // 拖动位置变换
        cropRect.left  += dx;
        cropRect.right += dx;
        clampCropRect();
    }
    /**
     * Shifts the whole box back inside 0..chartRight while keeping its width.
     */
    private void clampCropRect(){
        // 边界限制
        if (cropRect.left < 0) {
            cropRect.right = cropRect.right - cropRect.left;
            cropRect.left =  0;
        }

        if (cropRect.right > this.drawParams.chartRight) {
            float devide = cropRect.right - this.drawParams.chartRight;
            cropRect.right = cropRect.right - devide;
            cropRect.left = cropRect.left - devide;
        }
    }
    private void resizeCropLeft(float dx, float dy){
        // 最小尺寸限制
        if (cropRect.right - cropRect.left - dx < this.drawParams.barWidth * (this.drawParams.minVisible - 1)) {
            Toast.makeText(getContext(), "所选范围不能少于" + this.drawParams.minVisible + "天", Toast.LENGTH_SHORT).show();
            return;
        }

        //  最大范围限制
        if (cropRect.right - cropRect.left - dx > this.drawParams.barWidth * (this.drawParams.maxVisible  - 1)) {
            Toast.makeText(getContext(), "所选范围不能多于" + this.drawParams.maxVisible + "天", Toast.LENGTH_SHORT).show();
            return;
        }

        // 更新位置
        cropRect.left += dx;

        clampCropEdges();
    }
    /**
     * Unlike clampCropRect, this trims each edge to the chart bounds, so the box can get narrower.
     */
    private void clampCropEdges(){
        // 边界限制
        float offsetLeft = cropRect.left;
        float offsetRight = cropRect.right - this.drawParams.chartRight;
        if (offsetLeft < 0) {
            cropRect.left -= offsetLeft;
        }
        if (offsetRight > 0) {
            cropRect.right -= offsetRight;
        }
    }
    private void resizeCropRight(float dx, float dy) {
        // 最小尺寸限制
        if (cropRect.right + dx - cropRect.left < this.drawParams.barWidth * (this.drawParams.minVisible - 1)) {
            Toast.makeText(getContext(), "所选范围不能少于" + this.drawParams.minVisible + "天", Toast.LENGTH_SHORT).show();
            return;
        }

        // 最大尺寸限制
        if (cropRect.right + dx - cropRect.left > this.drawParams.barWidth * (this.drawParams.maxVisible  - 1)) {
            Toast.makeText(getContext(), "所选范围不能多于" + this.drawParams.maxVisible + "天", Toast.LENGTH_SHORT).show();
            return;
        }

        // 更新位置
        cropRect.right += dx;
        clampCropEdges();
    }
    /**
     * Runs on each crop draw: snaps both edges to bar centres and reports the range to the
     * listener. A span outside minVisible..maxVisible bars resets the box to the default; e.g.
     * left at bar 130 and right at bar 144 report 15 bars.
     */
    private void updateCropRange(){
        int startIndex = indexAtX(cropRect.left);
        int endIndex = indexAtX(cropRect.right);
        int distance = endIndex - startIndex;

        if(distance < (this.drawParams.minVisible - 1) || distance > (this.drawParams.maxVisible - 1) ){
            cropRect = createDefaultCropRect();
            startIndex = indexAtX(cropRect.left);
            endIndex = indexAtX(cropRect.right);
        }


        cropRect.left = xOfIndex(startIndex);
        cropRect.right = xOfIndex(endIndex);

        if (this.drawParams.rangeListener != null) {
            this.drawParams.rangeListener.onRangeChanged(endIndex - startIndex + 1, startIndex, endIndex,
                    this.drawParams.bars.get(startIndex), this.drawParams.bars.get(endIndex));
        }
    }
    private boolean isNearLeftHandle(float x, float y){
        return Math.abs(x - cropRect.left) < handleSlop;
    }
    private boolean isNearRightHandle(float x, float y){
        return Math.abs(x - cropRect.right) < handleSlop;
    }
    /**
     * Besides testing the point, this sets dragTarget to CENTER on a hit.
     */
    private boolean isInsideCrop(float x, float y){
        if (cropRect.left <= x && cropRect.right >= x && cropRect.top <= y && cropRect.bottom >= y) {
            dragTarget = DragTarget.CENTER; // 设置为中心拖动
            return true;
        }else {
            return false;
        }
    }
    /**
     * Draws the box only in section-crop mode while it is enabled, creating it on first use so a
     * box appears before any touch.
     */
    protected void drawCropOverlay(){
        if (this.drawParams.mode != KlineTypes.DrawMode.MODE_SECTION_CROP || !cropEnabled) {
            return; // 如果不需要显示裁切框，则直接返回
        }

        //  创建默认裁切框
        if (cropRect == null) {
            cropRect = createDefaultCropRect();
        }

        // 更新裁切范围
        updateCropRange();
        //  绘制半透明填充和边框
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99d7dce7);

        this.drawParams.canvas.drawRect(cropRect , paint);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xff92a0be);
        paint.setStrokeWidth(5);
        this.drawParams.canvas.drawRect(cropRect , paint);

        // 绘制边框控制点
        paint.setStrokeWidth(8);
        float centerY = cropRect.top + (cropRect.bottom - cropRect.top) / 2;
        // Integer division: a slop of 60 gives radius 20, while 62 gives 20 as well.
        float baseLineR = handleSlop/3;
        this.drawParams.canvas.drawCircle(cropRect.left ,centerY , baseLineR  , paint);
        this.drawParams.canvas.drawCircle(cropRect.right , centerY , baseLineR , paint);

        // 绘制实心控制点
        paint.setStyle(Paint.Style.FILL);
        // The filled circle is drawn over the thick outline in the same colour, so each handle
        // ends up as a solid dot.
        this.drawParams.canvas.drawCircle(cropRect.left ,centerY, baseLineR, paint);
        this.drawParams.canvas.drawCircle(cropRect.right , centerY, baseLineR, paint);
    }

    private enum DragTarget {
        OUT_OF_BOUNDS,
        CENTER,
        LEFT_HANDLE,
        RIGHT_HANDLE
    }

    public void setPriceTexts(String title, String subtitle) {
        this.drawParams.title = title;
        this.drawParams.subtitle = subtitle;
    }
    /**
     * Bars at or after this index get no crosshair in predict mode.
     */
    public void setPredictStartIndex(int index) {
        this.drawParams.predictStart = index;
    }
    /**
     * Sets the bar where the predict-mode shaded region starts.
     */
    public void setPredictPaintBgStartIndex(int index) {
        this.drawParams.loadedCount = index;
    }


}
