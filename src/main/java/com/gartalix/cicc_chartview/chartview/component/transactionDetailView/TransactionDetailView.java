/*
 * Draws a table of trade details in three columns: a left-aligned title, a price right-aligned to
 * the end of the middle column, and a volume right-aligned to the view's right edge. setData hands
 * over the texts as three column arrays, plus per-row signs that pick a rise, fall or neutral
 * color. On each onDraw the view measures the longest string of each column, fits one text size
 * for all paints and draws as many rows as that size allows. Each view builds fresh state in
 * initialize, but the paints and colors are shared, so a color set on one view changes them all.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionDetailView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.chartview.component.BaseChartView;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.component.Theme;

/**
 * A transaction detail view drawing rows of title, price and volume.
 */
public class TransactionDetailView extends BaseChartView {

    private Context context;
    private TransactionDetailState data;
    private TransactionDetailPaints paints;
    /**
     * First set to a tenth of the height as the cap for fitting, then replaced by the fitted size
     * plus padding.
     */
    private float rowHeight;
    public TransactionDetailView(Context context) {
        super(context);
        initialize(context, null);
    }

    public TransactionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public TransactionDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    @TargetApi(21)
    public TransactionDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }



    private void initialize(Context context, AttributeSet attrs) {
        this.context = context;
        // reset rather than getInstance, so this view does not share rows or canvas with a view
        // created before it.
        this.data = TransactionDetailState.reset();
        this.paints = TransactionDetailPaints.getInstance();
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.TransactionView);
        data.theme = Theme.values()[t.getInt(R.styleable.TransactionView_transaction_theme, getBaseParam().theme.ordinal())];
        // Applied before the color attributes are read, because their defaults below come from the
        // themed fields.
        TransactionDetailColors.applyTheme(data.theme);

        data.titleWeight = t.getInt(R.styleable.TransactionView_transaction_title_weight, TransactionDetailDimens.titleWeight);
        data.priceWeight = t.getInt(R.styleable.TransactionView_transaction_price_weight, TransactionDetailDimens.priceWeight);
        data.volumeWeight = t.getInt(R.styleable.TransactionView_transaction_volume_weight, TransactionDetailDimens.volumeWeight);
        // Each color setter ends in refreshColors, which is what gives the shared paints any color
        // at all, so these calls must run even when no color attribute is set.
        TypedArray c = getContext().obtainStyledAttributes(attrs, R.styleable.ChartView);
        // 标题颜色
        setTitleColor(c.getColor(R.styleable.ChartView_chartview_title_color, TransactionDetailColors.titleColor));
        // 升序颜色
        setAscColor(c.getColor(R.styleable.ChartView_chartview_asc_color, TransactionDetailColors.riseColor));
        // 降序颜色
        setDescColor(c.getColor(R.styleable.ChartView_chartview_desc_color, TransactionDetailColors.fallColor));
        setNeutralColor(c.getColor(R.styleable.ChartView_chartview_neutral_color, TransactionDetailColors.neutralColor));
        c.recycle();
        t.recycle();
    }

    public void setTitleColor(int color) {
        TransactionDetailColors.setTitleColor(color);
    }

    public void setAscColor(int color) {
        TransactionDetailColors.setRiseColor(color);
    }

    public void setDescColor(int color) {
        TransactionDetailColors.setFallColor(color);
    }

    public void setNeutralColor(int color) {
        TransactionDetailColors.setNeutralColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.data.canvas = canvas;
        drawAll();
    }

    private void drawAll() {
        updateSize();
        data.canvas.drawColor(Color.TRANSPARENT);
        drawRows();
    }

    private void updateSize() {
        this.data.width = this.data.canvas.getWidth();
        this.data.height = this.data.canvas.getHeight();
    }

    /**
     * position and volume hold one change sign per row for price and volume; text[0], text[1] and
     * text[2] are the title, price and volume columns. The arrays are kept by reference, so later
     * changes to them show on the next draw.
     */
    public void setData(int[] position, int[] volume, String[][] text) {
        data.priceChanges = position;
        data.volumeChanges = volume;
        data.rows = text;
        invalidate();
    }

    /**
     * Nulling rows is enough to stop drawing, because drawRows returns when rows is null.
     */
    public void clearData() {
        data.priceChanges = null;
        data.rows = null;
        invalidate();
    }

    private void drawRows() {
        // Fewer than three columns draws nothing, and a null string inside a column would throw
        // NullPointerException in the length checks below.
        if (data.rows == null || data.rows.length < 3) {
            return;
        }
        //计算成交明细相关平分文本空间的字体大小。
        String longestTitle = "";
        String longestPrice = "";
        String longestVolume = "";
        // The longest string of each column sets the fitted size, so every line of a column uses
        // one size and its longest text still fits.
        // 寻找最长字符串
        for (String s : data.rows[0]) {
            // Longest means most characters, not the widest measured text; on a tie the first
            // string is kept.
            if (s.length() > longestTitle.length()) longestTitle = s;
        }
        for (String s : data.rows[1]) {
            if (s.length() > longestPrice.length()) longestPrice = s;
        }
        for (String s : data.rows[2]) {
            if (s.length() > longestVolume.length()) longestVolume = s;
        }

        // 计算行高
        rowHeight = data.height / 10f;
        // 计算三列的权重
        int weight = data.titleWeight + data.priceWeight + data.volumeWeight;
        // Integer arithmetic: with a width of 900, equal weights and a twoDp of 4, each column
        // gets 900 * 1 / 3 - 4 = 296. The weights must not sum to zero, or the division throws
        // ArithmeticException.
        float sizeTitle = data.width * data.titleWeight / weight - TransactionDetailDimens.twoDp;
        float sizePrice = data.width * data.priceWeight / weight - TransactionDetailDimens.twoDp;
        float sizeVolume = data.width * data.volumeWeight / weight - TransactionDetailDimens.twoDp;
        // 计算最大字体，最长文字限制在 行高的字体大小
        int h = (int) rowHeight - TransactionDetailDimens.padding;

        // h goes in as the upper size, so a height of 600 caps every column at 600 / 10 - 15 = 45.
        // The price is measured with risePaint, which stands for all the value paints since they
        // get the same size.
        int sizeTitleAuto = TextFitter.fitTextSize(longestTitle, h, sizeTitle, paints.titlePaint);
        int sizePriceAuto = TextFitter.fitTextSize(longestPrice, h, sizePrice, paints.risePaint);
        int sizeVolumeAuto = TextFitter.fitTextSize(longestVolume, h, sizeVolume, paints.volumePaint);
        // 取最小的字体大小
        int minAuto = Math.min(sizeTitleAuto, sizePriceAuto);
        // The smallest fit is used for every column so the rows line up; if it is 40, the row
        // height becomes 40 + 15 = 55 and a 600-high view shows floor(600 / 55) = 10 rows.
        minAuto = Math.min(minAuto, sizeVolumeAuto);

        // 最终的行高
        rowHeight = minAuto + TransactionDetailDimens.padding;

        // 计算本组件显示的行数
        int row = (int) Math.floor(data.height / rowHeight);
        int maxRows = Math.min(row, row);

        // 设置字体大小
        data.textSize = minAuto;
        // All five paints get the same size, so whichever paint a row picks below measures at the
        // size used in fitting.
        paints.titlePaint.setTextSize(minAuto);
        paints.risePaint.setTextSize(minAuto);
        paints.fallPaint.setTextSize(minAuto);
        paints.neutralPaint.setTextSize(minAuto);
        paints.volumePaint.setTextSize(minAuto);
        Paint.FontMetricsInt valueMetrics = paints.titlePaint.getFontMetricsInt();
        float baseY = (rowHeight - valueMetrics.bottom - valueMetrics.top) / 2f;

        Paint.FontMetricsInt change = paints.risePaint.getFontMetricsInt();
        float changeTextY = (rowHeight - change.bottom - change.top) / 2f;

        Paint.FontMetricsInt value = paints.volumePaint.getFontMetricsInt();
        float valueTextY = (rowHeight - value.bottom - value.top) / 2f;

        // Rows past the end of a column show the dash placeholder in that column, so a short
        // column never shortens the table.
        for (int i = 0; i < maxRows; i++) {

            // 标题
            float startY = baseY + rowHeight * i;
            if (data.rows[0].length > i) {
                data.canvas.drawText(data.rows[0][i], 0, startY, paints.titlePaint);
            } else {
                data.canvas.drawText("- -", 0, startY, paints.titlePaint);
            }


            // 涨跌
            float changeX;

            // The right edge of the price column, 296 + 296 + 4 = 596 in the example above; taking
            // off the text width right-aligns the price there.
            changeX = sizeTitle + sizePrice + TransactionDetailDimens.twoDp;


            float changeY = rowHeight * i + changeTextY;
            if (data.rows[1].length > i) {
                Paint paint = null;
                // A positive sign draws the price in the rise color and a negative sign in the
                // fall color; zero or a missing entry uses the neutral color.
                if (data.priceChanges != null && data.priceChanges.length > i) {
                    if (data.priceChanges[i] > 0) {
                        paint = paints.risePaint;
                    } else if (data.priceChanges[i] < 0) {
                        paint = paints.fallPaint;
                    } else {
                        paint = paints.neutralPaint;
                    }
                } else {
                    paint = paints.neutralPaint;
                }
                changeX -= paint.measureText(data.rows[1][i]);
                data.canvas.drawText(data.rows[1][i], changeX, changeY, paint);
            } else {
                changeX -= paints.neutralPaint.measureText("- -");
                data.canvas.drawText("- -", changeX, changeY, paints.neutralPaint);
            }

            // 成交量
            float valueX = data.width;


            // valueX starts at the full width and loses the measured text width, so the volume
            // ends at the view's right edge.
            float valueY = i * rowHeight + valueTextY;
            if (data.rows[2].length > i) {
                Paint paint = null;
                if (data.volumeChanges != null && data.volumeChanges.length > i) {
                    if (data.volumeChanges[i] > 0) {
                        paint = paints.risePaint;
                    } else if (data.volumeChanges[i] < 0) {
                        paint = paints.fallPaint;
                    } else {
                        paint = paints.neutralPaint;
                    }
                } else {
                    paint = paints.neutralPaint;
                }
                valueX -= paint.measureText(data.rows[2][i]);
                data.canvas.drawText(data.rows[2][i], valueX, valueY, paint);
            } else {
                valueX -= paints.volumePaint.measureText("- -");
                data.canvas.drawText("- -", valueX, valueY, paints.volumePaint);
            }
        }


    }
}
