/*
 * Draws a 3x3 preview of a gesture pattern, with the cells listed in an encoded pattern string
 * shown as filled circles in the highlight color and the rest in the default color. onLayout
 * splits the view into thirds and builds both circle bitmaps at 80% of the smaller cell side.
 * onDraw then centers one bitmap in each cell according to the selected grid. setPatternPwd
 * decodes the string with PatternUtil, marks the cells and schedules a redraw, and recycleBitmaps
 * frees the bitmaps when the owner is done.
 */
package com.android.thinkive.gesturelock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.android.thinkive.gesturelock.util.PatternUtil;

public class LockPatternIndicator extends View {

    private final static String TAG = "GestureLock";

    /**
     * Colors are baked into the bitmaps in createBitmaps, so a change takes effect only at the
     * next layout with a size change.
     */
    private int defaultColor;          // 默认颜色
    private int highlightColor;        // 高亮颜色
    private int cellWidth;             // 单元格宽度
    private int cellHeight;            // 单元格高度
    private int bitmapWidth;           // 图标宽度
    private int bitmapHeight;          // 图标高度
    private Matrix matrix;             // Matrix用来绘制Bitmap
    private Paint paint;               // 绘制所需从paint
    private Bitmap defaultBitmap;      // 默认状态下的图标
    private Bitmap highlightBitmap;    // 高亮状态下的图标
    /**
     * Indexed as selected[row][col], both from 0 to 2; only setPatternPwd and clearSelection write
     * it.
     */
    private boolean[][] selected;      // 被选中的单元
    private String pattern;            // 手势密码
    /**
     * Size in pixels used when the parent leaves a dimension unspecified or gives an upper bound
     * below it.
     */
    private final int minSize = 40;    // 最小尺寸

    public LockPatternIndicator(Context context) {
        super(context);
        selected = new boolean[3][3];
        matrix = new Matrix();
        initPaint();
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected = new boolean[3][3];
        matrix = new Matrix();
        initPaint();
    }

    private void initPaint() {
        defaultColor = 0xff888888;
        highlightColor = 0xff0000ff;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void createBitmaps() {
        defaultBitmap = createDefaultBitmap();
        highlightBitmap = createHighlightBitmap();
    }

    private Bitmap createDefaultBitmap() {
        defaultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(defaultBitmap);
        Paint paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);
        paint1.setAntiAlias(true);
        paint1.setColor(defaultColor);
        canvas.drawCircle(bitmapWidth / 2, bitmapHeight / 2, bitmapWidth / 2, paint1);
        return defaultBitmap;
    }

    private Bitmap createHighlightBitmap() {
        highlightBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(highlightBitmap);
        Paint paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);
        paint1.setAntiAlias(true);
        paint1.setColor(highlightColor);
        canvas.drawCircle(bitmapWidth / 2, bitmapWidth / 2, bitmapHeight / 2, paint1);
        return highlightBitmap;
    }


    /**
     * EXACTLY uses the given size, UNSPECIFIED uses defaultSize, and AT_MOST returns the larger of
     * the two, so a bound of 30 with the default of 40 measures 40.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                return Math.max(specSize, defaultSize);
            case MeasureSpec.UNSPECIFIED:
                return defaultSize;
            case MeasureSpec.EXACTLY:
            default:
                return specSize;
        }
    }

    /**
     * Centers the bitmap in the cell at (x, y): for a 100x80 cell and a 64px bitmap,
     * tx=(100-64)/2=18 and ty=(80-64)/2=8. The scale is capped at 1 and applied around the
     * bitmap's center. Its quotients use integer division, and with bitmaps at 80% of the smaller
     * side they are at least 1, so the bitmap is drawn at its own size.
     */
    private void drawCell(Canvas canvas, int x, int y, boolean state) {
        Bitmap bitmap = state ? highlightBitmap : defaultBitmap;
        int width = bitmapWidth;
        int height = bitmapHeight;
        float cellW = cellWidth;
        float cellH = cellHeight;
        float sx = Math.min(cellWidth / bitmapWidth, 1.0f);
        float sy = Math.min(cellHeight / bitmapHeight, 1.0f);

        int tx = (int) ((cellW - width) / 2.0f);
        int ty = (int) ((cellH - height) / 2.0f);
        matrix.setTranslate(x + tx, y + ty);
        matrix.preTranslate(bitmapWidth / 2, bitmapHeight / 2);
        matrix.preScale(sx, sy);
        matrix.preTranslate(-bitmapWidth / 2, -bitmapHeight / 2);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public void clearSelection() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selected[i][j] = false;
            }
        }
    }

    /**
     * Each decoded byte is a cell index from 0 to 8, read row by row: index 5 gives row 5/3=1 and
     * column 5%3=2. An index outside that range fails checkCell before the array write, and cells
     * marked before it stay marked.
     */
    private void setSelectedCell(String pattern) {
        byte[] bs = PatternUtil.stringToPattern(pattern);
        Log.e(TAG, "bytes length = " + bs.length);
        for (int i = 0; i < bs.length; i++) {
            byte b = bs[i];
            int row = b / 3;
            int col = b % 3;
            checkCell(row, col);
            selected[row][col] = true;
        }
    }

    /**
     * Guards the array write in setSelectedCell, so a bad index raises IllegalArgumentException
     * with a message instead of an array index error.
     */
    private void checkCell(int row, int col) {
        if (row < 0 || row > 2) {
            throw new IllegalArgumentException("row must be in range 0-2");
        }
        if (col < 0 || col > 2) {
            throw new IllegalArgumentException("column must be in range 0-2");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int paddingTop = getPaddingTop();
        final int paddingLeft = getPaddingLeft();

        // Draws row by row from the top-left padding corner; right and bottom padding are not
        // subtracted, because cell sizes come from the full width and height.
        for (int i = 0; i < 3; i++) {
            // Rows are spaced by cellHeight and columns by cellWidth.
            float topY = paddingTop + i * cellHeight;
            for (int j = 0; j < 3; j++) {
                float leftX = paddingLeft + j * cellWidth;
                drawCell(canvas, (int) leftX, (int) topY, selected[i][j]);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sizes are recomputed only when the bounds change: a 300x240 view gives 100x80 cells and
        // bitmaps of (int)(80*0.8)=64px.
        if (changed) {
            cellWidth = getWidth() / 3;
            cellHeight = getHeight() / 3;
            bitmapWidth = bitmapHeight = (int) (Math.min(cellWidth, cellHeight) * 0.8);
            createBitmaps();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a measured size first, and the measureSize results replace it straight away.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = measureSize(widthMeasureSpec, minSize);
        final int height = measureSize(heightMeasureSpec, minSize);
        setMeasuredDimension(width, height);
    }

    /**
     * Each bitmap is recycled and set to null, so a second call does nothing.
     */
    public void recycleBitmaps() {
        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        if (highlightBitmap != null) {
            highlightBitmap.recycle();
            highlightBitmap = null;
        }
    }

    /**
     * Replaces rather than adds to the selection: every cell is cleared before the new pattern is
     * marked, and postInvalidate lets the call come from any thread.
     */
    public void setPatternPwd(String string) {
        pattern = string;
        clearSelection();
        setSelectedCell(string);
        postInvalidate();
    }

    public int getIndicatorHighLightColor() {
        return highlightColor;
    }

    /**
     * Only stores the color; the highlight bitmap keeps its old color until onLayout rebuilds it
     * after a size change.
     */
    public void setIndicatorHighLightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public int getIndicatorDefaultColor() {
        return defaultColor;
    }

    public void setIndicatorDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }


}
