/*
 * Draws a five-row list of prices and volumes for one side, buy or sell, with a numbered title on
 * each row, and reports the price of a tapped row. Construction reads XML attributes into a fresh
 * TransactionViewState and pushes the colors into the shared TransactionPaints. setData and
 * setTransactions store the lists and invalidate the view. Each onDraw stores the canvas, reads
 * its size, fits text sizes to the row height and column widths, then draws the rows. Touch
 * handling maps the ACTION_DOWN y position to a row, using the rowHeight computed by the last
 * draw.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.chartview.component.BaseChartView;
import com.gartalix.cicc_chartview.chartview.component.Theme;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;

import java.util.ArrayList;
import java.util.List;

public class TransactionView extends BaseChartView {
    private Context context;
    private TransactionViewState state;
    private TransactionPaints paints;
    private TransactionType transactionType;
    public PriceClickListener priceClickListener;

    /**
     * drawRows sets this on each draw and onTouchEvent reuses it to find the touched row, so it
     * stays 0 until the first draw.
     */
    private float rowHeight;  // height per row

    public TransactionView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public TransactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TransactionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(21)
    public TransactionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * All four constructors share this method. Theme, type, column weights and row order come from
     * the TransactionView styleable, and the colors come from the ChartView styleable.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // renewInstance builds a new object on every call, so each view holds its own state even
        // though the static slot only keeps the latest one.
        state = TransactionViewState.renewInstance();
        paints = TransactionPaints.getInstance();
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.TransactionView);
        // The stored integer indexes Theme.values(), so it must be a valid ordinal. Without the
        // attribute, the base chart parameter's theme is used.
        state.theme = Theme.values()[typedArray.getInt(R.styleable.TransactionView_transaction_theme,
                getBaseParam().theme.ordinal())];
        // The theme is applied first, so the color attributes below fall back to the themed colors
        // and not to the light defaults.
        ChartColors.applyTheme(state.theme);
        transactionType = TransactionType.values()[typedArray.getInt(R.styleable.TransactionView_transaction_type_spec, TransactionType.买.ordinal())];

        state.titleWeight = typedArray.getInt(R.styleable.TransactionView_transaction_title_weight, TransactionDimens.TITLE_WEIGHT);
        state.priceWeight = typedArray.getInt(R.styleable.TransactionView_transaction_price_weight, TransactionDimens.PRICE_WEIGHT);
        state.volumeWeight = typedArray.getInt(R.styleable.TransactionView_transaction_volume_weight, TransactionDimens.VOLUME_WEIGHT);
        state.reverseOrder = typedArray.getBoolean(R.styleable.TransactionView_transaction_is_reverse_order, false);
        TypedArray colorArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.ChartView);
        // Each setter writes a static ChartColors field and recolors the single shared
        // TransactionPaints. These colors therefore apply to every TransactionView, not just this
        // one.
        setTitleColor(colorArray.getColor(R.styleable.ChartView_chartview_title_color, ChartColors.titleColor));
        setAscColor(colorArray.getColor(R.styleable.ChartView_chartview_asc_color, ChartColors.ascColor));
        setDescColor(colorArray.getColor(R.styleable.ChartView_chartview_desc_color, ChartColors.descColor));
        setNeutralColor(colorArray.getColor(R.styleable.ChartView_chartview_neutral_color, ChartColors.neutralColor));
        colorArray.recycle();

        typedArray.recycle();
    }

    /**
     * Like setIsReverseOrder, this does not invalidate the view, so the change shows on the next
     * redraw.
     */
    public void setTransactionViewType(TransactionType type) {
        this.transactionType = type;
    }

    public void setIsReverseOrder(boolean isReverseOrder) {
        state.reverseOrder = isReverseOrder;
    }

    /**
     * Delegates to ChartColors, which changes the color for every view that shares the paints.
     * This view is not invalidated.
     */
    public void setTitleColor(int color) {
        ChartColors.setTitleColor(color);
    }

    public void setAscColor(int color) {
        ChartColors.setAscColor(color);
    }

    public void setDescColor(int color) {
        ChartColors.setDescColor(color);
    }

    public void setNeutralColor(int color) {
        ChartColors.setNeutralColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawRows and its helpers read the canvas from state instead of taking it as a parameter.
        state.canvas = canvas;
        drawTransaction();
    }

    private void drawTransaction() {
        updateSize();
        state.canvas.drawColor(Color.TRANSPARENT);
        drawRows();
    }

    /**
     * The size is taken from the canvas, not from the view's measured size.
     */
    private void updateSize() {
        state.width = state.canvas.getWidth();
        state.height = state.canvas.getHeight();
    }

    /**
     * The lists are stored by reference, not copied, so later changes to them show on the next
     * draw. setTransactions below does the same thing under buy and sell names.
     */
    public void setData(double lastPrice, List<Double> firstPrices, List<String> firstVolumes, List<Double> secondPrices, List<String> secondVolumes) {
        state.lastPrice = lastPrice;
        state.firstValues = firstPrices;
        state.firstLabels = firstVolumes;
        state.secondValues = secondPrices;
        state.secondLabels = secondVolumes;
        invalidate();
    }

    public void setTransactions(double lastPrice, List<Double> buyPrices, List<String> buyVolumes, List<Double> sellPrices, List<String> sellVolumes) {
        state.lastPrice = lastPrice;
        state.firstValues = buyPrices;
        state.firstLabels = buyVolumes;
        state.secondValues = sellPrices;
        state.secondLabels = sellVolumes;
        invalidate();
    }

    /**
     * drawRows treats the null lists as empty, so every row shows the placeholder.
     */
    public void clearData() {
        state.lastPrice = 0;
        state.secondValues = null;
        state.secondLabels = null;
        state.firstValues = null;
        state.firstLabels = null;
        invalidate();
    }

    private void drawRows() {
        List<Double> prices;
        List<String> volumes;
        List<Double> prices2;
        List<String> volumes2;

        // The buy view draws the first pair and the sell view draws the second. The other pair is
        // still measured, so the widest string across both sides drives the text size.
        if (transactionType == TransactionType.买) {
            prices = state.firstValues;
            volumes = state.firstLabels;
            prices2 = state.secondValues;
            volumes2 = state.secondLabels;
        } else {
            prices = state.secondValues;
            volumes = state.secondLabels;
            prices2 = state.firstValues;
            volumes2 = state.firstLabels;
        }

        // Nulls become empty lists, so the measuring and drawing below need no null checks.
        if (prices == null) {
            prices = new ArrayList<>();
        }
        if (volumes == null) {
            volumes = new ArrayList<>();
        }
        if (prices2 == null) {
            prices2 = new ArrayList<>();
        }
        if (volumes2 == null) {
            volumes2 = new ArrayList<>();
        }

        String[] priceStrings = new String[prices.size()];
        String[] volumeStrings = new String[volumes.size()];
        String maxPriceString = "";
        String maxVolumeString = "";
        for (int i = 0; i < prices.size(); ++i) {
            // A zero or negative price is shown as "- -". The string to fit is the longest by
            // character count, not by pixel width.
            priceStrings[i] = prices.get(i) <= 0 ? "- -" : NumberUtils.formatDouble(prices.get(i), getBaseParam().decimalPlaces);
            if (priceStrings[i].length() > maxPriceString.length()) {
                maxPriceString = priceStrings[i];
            }
        }
        for (int i = 0; i < prices2.size(); ++i) {
            String tmp = prices2.get(i) <= 0 ? "- -" : NumberUtils.formatDouble(prices2.get(i), getBaseParam().decimalPlaces);
            if (tmp.length() > maxPriceString.length()) {
                maxPriceString = tmp;
            }
        }
        // Volume strings are used as given, so a null entry would fail at length().
        for (int i = 0; i < volumes.size(); ++i) {
            volumeStrings[i] = volumes.get(i);
            if (volumeStrings[i].length() > maxVolumeString.length()) {
                maxVolumeString = volumeStrings[i];
            }
        }
        for (int i = 0; i < volumes2.size(); ++i) {
            String tmp = volumes2.get(i);
            if (tmp.length() > maxVolumeString.length()) {
                maxVolumeString = tmp;
            }
        }

        // With ROW_COUNT at 5 and a 500 px canvas, each row is 100 px tall.
        rowHeight = state.height / (float) ViewConstants.ROW_COUNT;
        // All the operands are ints, so each width is an integer division before PADDING is
        // subtracted. A width of 1005 with weights 2, 4, 4 gives 1005*2/10 = 201 for the title,
        // then 201 minus PADDING. The weights must not sum to zero.
        int totalWeight = state.titleWeight + state.priceWeight + state.volumeWeight;
        float titleWidth = state.width * state.titleWeight / totalWeight - TransactionDimens.PADDING;
        float priceWidth = state.width * state.priceWeight / totalWeight - TransactionDimens.PADDING;
        float volumeWidth = state.width * state.volumeWeight / totalWeight - TransactionDimens.PADDING;

        // TEXT_OFFSET keeps the text 15 px below the full row height, so a 100 px row allows 85.
        int maxTextHeight = (int) rowHeight - TransactionDimens.TEXT_OFFSET;
        // The appended 1 stands in for the row number added at draw time. Every row number is a
        // single digit, since there are five rows.
        String maxTitleString = context.getString(transactionType.getTextResId()) + "1";
        int maxTextSizeTitle = TextFitter.fitTextSize(maxTitleString, maxTextHeight, titleWidth, paints.titlePaint);
        int maxTextSizePrice = TextFitter.fitTextSize(maxPriceString, maxTextHeight, priceWidth, paints.ascPaint);
        int maxTextSizeVolume = TextFitter.fitTextSize(maxVolumeString, maxTextHeight, volumeWidth, paints.labelPaint);
        // Price and volume text share the smallest fitted size so their columns match. The title
        // keeps its own fitted size, which is set just below.
        int maxTextSize = Math.min(maxTextSizeTitle, maxTextSizePrice);
        maxTextSize = Math.min(maxTextSize, maxTextSizeVolume);

        state.textSize = maxTextSize;
        paints.titlePaint.setTextSize(maxTextSizeTitle);
        paints.ascPaint.setTextSize(state.textSize);
        paints.descPaint.setTextSize(state.textSize);
        paints.neutralPaint.setTextSize(state.textSize);
        paints.labelPaint.setTextSize(state.textSize);

        // FontMetricsInt.top is negative, so (rowHeight - bottom - top) / 2 gives a baseline that
        // roughly centers the text in the row. For example, rowHeight 100, top -40 and bottom 10
        // give 65.
        Paint.FontMetricsInt fm = paints.titlePaint.getFontMetricsInt();
        float titleOffset = (rowHeight - fm.bottom - fm.top) / 2;
        fm = paints.ascPaint.getFontMetricsInt();
        float priceOffset = (rowHeight - fm.bottom - fm.top) / 2;
        fm = paints.labelPaint.getFontMetricsInt();
        float volumeOffset = (rowHeight - fm.bottom - fm.top) / 2;

        // i is the screen slot and sets y. currentRow is the data index and the row label. With
        // reverseOrder set, slot 0 shows data row 4, labeled 5.
        for (int i = 0; i < ViewConstants.ROW_COUNT; ++i) {
            int currentRow = i;
            if (state.reverseOrder) {
                currentRow = ViewConstants.ROW_COUNT - i - 1;
            }
            float y = rowHeight * i + titleOffset;
            state.canvas.drawText(context.getString(transactionType.getTextResId()) + (currentRow + 1), 0, y, paints.titlePaint);
            float x;
            // Prices are right-aligned at the end of the price column, PADDING past titleWidth +
            // priceWidth.
            x = titleWidth + priceWidth + TransactionDimens.PADDING;
            y = rowHeight * i + priceOffset;
            // Rows beyond the supplied prices get the placeholder, drawn in the neutral color.
            if (currentRow > priceStrings.length - 1) {
                x = x - paints.neutralPaint.measureText(ViewConstants.PLACEHOLDER);
                state.canvas.drawText(ViewConstants.PLACEHOLDER, x, y, paints.neutralPaint);
            } else {
                Paint paint;
                // Each price is colored by comparing it with lastPrice. With lastPrice 10, 10.2 is
                // asc and 9.8 is desc. A price of 10, or any non-positive price, is neutral.
                if (prices.get(currentRow) > state.lastPrice) {
                    paint = paints.ascPaint;
                } else if (prices.get(currentRow) < state.lastPrice && prices.get(currentRow) > 0) {
                    paint = paints.descPaint;
                } else {
                    paint = paints.neutralPaint;
                }
                x = x - paint.measureText(priceStrings[currentRow]);
                state.canvas.drawText(priceStrings[currentRow], x, y, paint);
            }

            // Volumes are right-aligned to the canvas's right edge.
            x = state.width;
            y = rowHeight * i + volumeOffset;
            if (currentRow > volumeStrings.length - 1) {
                x = x - paints.labelPaint.measureText(ViewConstants.PLACEHOLDER);
                state.canvas.drawText(ViewConstants.PLACEHOLDER, x, y, paints.labelPaint);
            } else {
                x = x - paints.labelPaint.measureText(volumeStrings[currentRow]);
                state.canvas.drawText(volumeStrings[currentRow], x, y, paints.labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches fall back to the base view's handling.
        if (priceClickListener == null) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only the down position is kept. The row is chosen from it when the finger lifts,
                // however far the finger moved.
                state.touchX = event.getX();
                state.touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Integer truncation maps y to a slot: touchY 250 with rowHeight 100 gives slot 2.
                int index = (int) (state.touchY / rowHeight);
                if (index < 0) {
                    return false;
                }

                // This is the same mapping used in drawing, so the reported price is the one shown
                // in that slot. Slot 5 or above becomes negative here and is rejected below.
                if (state.reverseOrder) {
                    index = ViewConstants.ROW_COUNT - 1 - index;
                }

                if (index < 0) {
                    return false;
                }

                // Uses the same type-to-list mapping as drawRows. An index past the end of the
                // list reports nothing.
                if (transactionType == TransactionType.买) {
                    if (state.firstValues != null && index < state.firstValues.size())
                        priceClickListener.onPriceClick(state.firstValues.get(index));
                } else {
                    if (state.secondValues != null && index < state.secondValues.size())
                        priceClickListener.onPriceClick(state.secondValues.get(index));
                }
        }
        // Returning true, including for ACTION_DOWN, keeps the later events of the gesture coming
        // to this view.
        return true;
    }

    public void setOnPriceClickListener(PriceClickListener listener) {
        this.priceClickListener = listener;
    }


    /**
     * Changes the number of decimal places drawRows uses to format prices. No redraw is requested.
     */
    public void setDecimalDigitNum(int decimalDigitNum) {
        this.getBaseParam().decimalPlaces = decimalDigitNum;
    }

}
