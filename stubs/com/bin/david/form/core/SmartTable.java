// Stand-in for SmartTable: core.SmartTable, a view that lays out its TableData's columns and rows, draws
// the column titles and cells through the columns' draw formats and the config's styles,
// colours and grid, scrolls when larger than the view and reports cell clicks to the table
// data's listener. setData builds the columns from @SmartTable/@SmartColumn annotations.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.table.TableData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private TableData<T> tableData;
    private int[] colWidths = new int[0];
    private int[] rowHeights = new int[0];
    private int titleHeight;
    private int tableTitleHeight;
    private int totalWidth;
    private int totalHeight;
    private int scrollXOff;
    private int scrollYOff;
    private final Paint gridPaint = new Paint();
    private final Rect rect = new Rect();
    private final GestureDetector gestureDetector;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridPaint.setColor(Color.parseColor("#dddddd"));
        gridPaint.setStrokeWidth(1f);
        // Handles scrolling and taps only, with no fling or zoom, unlike the library, which also
        // flings and zooms.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollBy(dx, dy);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                click(e.getX(), e.getY());
                return true;
            }
        });
        setWillNotDraw(false);
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    /** Raw, so a table reached through a view reference of unknown row type takes any data. */
    @SuppressWarnings("unchecked")
    public void setTableData(TableData tableData) {
        this.tableData = (TableData<T>) tableData;
        notifyDataChanged();
    }

    /** Builds the table from the rows' class: @SmartTable name, @SmartColumn fields by id. */
    public void setData(List<T> data) {
        List<T> rows = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        String name = "";
        final List<Object[]> fields = new ArrayList<>();
        if (!rows.isEmpty() && rows.get(0) != null) {
            Class<?> type = rows.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table = type.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            if (table != null) name = table.name();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    SmartColumn col = f.getAnnotation(SmartColumn.class);
                    if (col != null) fields.add(new Object[]{col.id(), col.name(), f.getName(), col.autoMerge(), col.n()});
                }
            }
        }
        Collections.sort(fields, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] o1, Object[] o2) {
                return Integer.compare((Integer) o1[0], (Integer) o2[0]);
            }
        });
        List<com.bin.david.form.data.column.Column> columns = new ArrayList<>();
        for (Object[] f : fields) {
            com.bin.david.form.data.column.Column<Object> column = new com.bin.david.form.data.column.Column<>((String) f[1], (String) f[2]);
            column.setAutoMerge((Boolean) f[3]);
            if ((Integer) f[4] > 0) column.setMinWidth((Integer) f[4]);
            columns.add(column);
        }
        setTableData(new TableData<T>(name, rows, columns));
    }

    /**
     * Adds rows at the end (isFoot) or the start of the current table. Raw, so a table reached through a view
     * reference of unknown row type takes any rows.
     */
    @SuppressWarnings("unchecked")
    public void addData(List data, boolean isFoot) {
        if (tableData == null) {
            setData(data);
            return;
        }
        tableData.addData(data, isFoot);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    // ---- layout ----

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void measureTable() {
        if (tableData == null) {
            totalWidth = totalHeight = 0;
            return;
        }
        List<com.bin.david.form.data.column.Column> columns = tableData.getColumns();
        int rows = tableData.getRowCount();
        Paint paint = config.getPaint();
        colWidths = new int[columns.size()];
        rowHeights = new int[rows];
        config.getColumnTitleStyle().fillPaint(paint);
        titleHeight = config.isShowColumnTitle()
                ? com.bin.david.form.utils.DrawUtils.getTextHeight(paint) + 2 * config.getColumnTitleVerticalPadding() : 0;
        config.getTableTitleStyle().fillPaint(paint);
        String name = tableData.getTableName();
        tableTitleHeight = config.isShowTableTitle() && name != null && name.length() > 0
                ? com.bin.david.form.utils.DrawUtils.getTextHeight(paint) + 2 * config.getVerticalPadding() : 0;
        for (int c = 0; c < columns.size(); c++) {
            com.bin.david.form.data.column.Column column = columns.get(c);
            int width = 0;
            if (config.isShowColumnTitle()) {
                config.getColumnTitleStyle().fillPaint(paint);
                width = (int) paint.measureText(column.getColumnName() == null ? "" : column.getColumnName())
                        + 2 * config.getColumnTitleHorizontalPadding();
            }
            for (int r = 0; r < rows; r++) {
                width = Math.max(width, column.getDrawFormat().measureWidth(column, r, config) + 2 * config.getHorizontalPadding());
                rowHeights[r] = Math.max(rowHeights[r], column.getDrawFormat().measureHeight(column, r, config) + 2 * config.getVerticalPadding());
            }
            if (column.getMinWidth() > 0) width = Math.max(width, column.getMinWidth());
            if (column.getMaxWidth() > 0) width = Math.min(width, column.getMaxWidth());
            colWidths[c] = width;
        }
        totalWidth = 0;
        for (int w : colWidths) totalWidth += w;
        totalHeight = tableTitleHeight + titleHeight;
        for (int h : rowHeights) totalHeight += h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        int width = resolveSize(totalWidth, widthMeasureSpec);
        int height = resolveSize(totalHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Width and height of the whole table, as last measured. */
    protected int getTableWidth() {
        return totalWidth;
    }

    protected int getTableHeight() {
        return totalHeight;
    }

    /** Moves the table so that (x, y) of the table lies at the view's top left. */
    protected void setScrollOffset(int x, int y) {
        scrollXOff = x;
        scrollYOff = y;
        invalidate();
    }

    protected void scrollBy(float dx, float dy) {
        int maxX = Math.max(0, totalWidth - getWidth());
        int maxY = Math.max(0, totalHeight - getHeight());
        scrollXOff = (int) Math.max(0, Math.min(maxX, scrollXOff + dx));
        scrollYOff = (int) Math.max(0, Math.min(maxY, scrollYOff + dy));
        if (maxX > 0 && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }

    /** Left edge of each column on screen: fixed columns stay at the left once scrolled past. */
    @SuppressWarnings("rawtypes")
    private int[] columnLefts() {
        List<com.bin.david.form.data.column.Column> columns = tableData.getColumns();
        int[] lefts = new int[columns.size()];
        int x = 0;
        int fixedEdge = 0;
        for (int c = 0; c < columns.size(); c++) {
            int left = x - scrollXOff;
            if (columns.get(c).isFixed() && left < fixedEdge) left = fixedEdge;
            if (columns.get(c).isFixed()) fixedEdge = left + colWidths[c];
            lefts[c] = left;
            x += colWidths[c];
        }
        return lefts;
    }

    // ---- drawing ----

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) return;
        measureTable();
        List<com.bin.david.form.data.column.Column> columns = tableData.getColumns();
        int[] lefts = columnLefts();
        int top = tableTitleHeight - scrollYOff;
        Paint paint = config.getPaint();
        if (tableTitleHeight > 0) {
            config.getTableTitleStyle().fillPaint(paint);
            rect.set(0, -scrollYOff, getWidth(), tableTitleHeight - scrollYOff);
            com.bin.david.form.utils.DrawUtils.drawSingleText(canvas, paint, rect, tableData.getTableName());
        }
        // non-fixed columns first, so fixed ones are drawn over them
        for (int pass = 0; pass < 2; pass++) {
            for (int c = 0; c < columns.size(); c++) {
                com.bin.david.form.data.column.Column column = columns.get(c);
                if (column.isFixed() != (pass == 1)) continue;
                int left = lefts[c];
                int right = left + colWidths[c];
                if (right < 0 || left > getWidth()) continue;
                int y = top;
                if (titleHeight > 0) {
                    rect.set(left, y, right, y + titleHeight);
                    if (config.getColumnTitleBackground() != null) {
                        config.getColumnTitleBackground().drawBackground(canvas, rect, paint);
                    } else if (column.isFixed()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(rect, paint);
                    }
                    paint = config.getPaint();
                    config.getColumnTitleStyle().fillPaint(paint);
                    paint.setTextAlign(column.getTitleAlign() == null ? Paint.Align.CENTER : column.getTitleAlign());
                    Rect text = new Rect(left + config.getColumnTitleHorizontalPadding(), y,
                            right - config.getColumnTitleHorizontalPadding(), y + titleHeight);
                    com.bin.david.form.utils.DrawUtils.drawSingleText(canvas, paint, text, column.getColumnName());
                    if (config.getTableGridFormat().showTitleVertical(c, column)) {
                        canvas.drawLine(right, y, right, y + titleHeight, gridPaint);
                    }
                    canvas.drawLine(left, y + titleHeight, right, y + titleHeight, gridPaint);
                    y += titleHeight;
                }
                String previous = null;
                for (int r = 0; r < rowHeights.length; r++) {
                    int bottom = y + rowHeights[r];
                    if (bottom >= 0 && y <= getHeight()) {
                        CellInfo cell = new CellInfo();
                        String value = column.format(r);
                        cell.set(column, column.getValue(r), value, c, r);
                        rect.set(left, y, right, bottom);
                        paint = config.getPaint();
                        int bg = config.getContentCellBackgroundFormat() == null ? 0 : config.getContentCellBackgroundFormat().getBackGroundColor(cell);
                        if (bg != 0 || column.isFixed()) {
                            paint.setColor(bg != 0 ? bg : Color.WHITE);
                            canvas.drawRect(rect, paint);
                        }
                        // A merged cell only skips the repeated text and the lines between rows,
                        // so the value stays in the first row's cell rather than centred across
                        // the span as in the library.
                        boolean merged = column.isAutoMerge() && r > 0 && value.equals(previous);
                        if (!merged) {
                            Rect content = new Rect(left + config.getHorizontalPadding(), y,
                                    right - config.getHorizontalPadding(), bottom);
                            column.getDrawFormat().draw(canvas, content, cell, config);
                        }
                        if (config.getTableGridFormat().showVertical(c, r, cell)) {
                            canvas.drawLine(right, y, right, bottom, gridPaint);
                        }
                        boolean nextSame = column.isAutoMerge() && r + 1 < rowHeights.length && value.equals(column.format(r + 1));
                        if (!nextSame && config.getTableGridFormat().showHorizontal(c, r, cell)) {
                            canvas.drawLine(left, bottom, right, bottom, gridPaint);
                        }
                        previous = value;
                    } else {
                        previous = column.format(r);
                    }
                    y = bottom;
                }
            }
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tableData == null) return super.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    /** Finds the cell under (x, y) and tells the table data's click listener. */
    private void click(float x, float y) {
        if (tableData == null) return;
        int[] lefts = columnLefts();
        int col = -1;
        // fixed columns lie on top
        for (int pass = 1; pass >= 0 && col < 0; pass--) {
            for (int c = 0; c < lefts.length; c++) {
                if (tableData.getColumns().get(c).isFixed() == (pass == 1) && x >= lefts[c] && x < lefts[c] + colWidths[c]) {
                    col = c;
                    break;
                }
            }
        }
        int top = tableTitleHeight + titleHeight - scrollYOff;
        if (col < 0 || y < top) return;
        for (int r = 0; r < rowHeights.length; r++) {
            if (y < top + rowHeights[r]) {
                tableData.performClick(col, r);
                return;
            }
            top += rowHeights[r];
        }
    }
}
