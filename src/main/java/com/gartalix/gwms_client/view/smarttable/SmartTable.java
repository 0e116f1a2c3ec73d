/*
 * Extends the library SmartTable of strings so that its scrolling goes through a MatrixHelper.
 * scrollBy adds the move to the helper's offset, and refresh clamps that offset and applies it
 * back through zoom, which stores the values and calls setScrollOffset. Measure and draw keep the
 * helper's content size equal to the table's size. The first draw with data and a positive width
 * sends the ready signal, once per setTableData.
 */
package com.gartalix.gwms_client.view.smarttable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.bin.david.form.data.table.TableData;

/**
 * A table of text cells (the SmartTable view) whose offset is held by a MatrixHelper, so that
 * several tables and lists can be scrolled together.
 */
public class SmartTable extends com.bin.david.form.core.SmartTable<String> {

    private final MatrixHelper matrixHelper = new MatrixHelper(this);
    /**
     * These rects are reused by getTableRect and getShowRect, so their values change with the next
     * call.
     */
    private final Rect tableRect = new Rect();
    private final Rect showRect = new Rect();
    /**
     * Reset by setTableData, so each new data set sends one ready signal.
     */
    private boolean readyNotified;

    public SmartTable(Context context) {
        super(context);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    /** The whole table, in the table's own coordinates. */
    public Rect getTableRect() {
        tableRect.set(0, 0, getTableWidth(), getTableHeight());
        return tableRect;
    }

    /** The part of the view the table is shown in. */
    public Rect getShowRect() {
        showRect.set(0, 0, getWidth(), getHeight());
        return showRect;
    }

    @Override
    public void setTableData(TableData tableData) {
        readyNotified = false;
        super.setTableData(tableData);
    }

    /** Shows the table at the given scale and offset. */
    public void zoom(float scale, float moveX, float moveY) {
        matrixHelper.setZoom(scale);
        // The int casts drop fractions, and the same truncated values go to the helper and to
        // setScrollOffset.
        matrixHelper.setTranslateX((int) moveX);
        matrixHelper.setTranslateY((int) moveY);
        setScrollOffset((int) moveX, (int) moveY);
    }

    /** Applies the helper's offset again (after the data or the offset changed). */
    public void refresh() {
        matrixHelper.refresh();
    }

    @Override
    protected void scrollBy(float dx, float dy) {
        super.scrollBy(dx, dy);
        // After super runs, the move is added to the helper's offset and refresh clamps it.
        // Example: offset 590, max 600 and dx 20 give 610, which is clamped to 600.
        matrixHelper.setTranslateX((int) (matrixHelper.getTranslateX() + dx));
        matrixHelper.setTranslateY((int) (matrixHelper.getTranslateY() + dy));
        matrixHelper.refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the helper's content size current, so refresh clamps against the measured table.
        matrixHelper.setContentSize(getTableWidth(), getTableHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        matrixHelper.setContentSize(getTableWidth(), getTableHeight());
        // Waits for a draw with data and a positive width, so the ready listener can read a real
        // content size.
        if (!readyNotified && getTableData() != null && getTableWidth() > 0) {
            readyNotified = true;
            matrixHelper.notifyReady();
        }
    }
}
