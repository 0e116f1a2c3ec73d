// Stand-in for SmartTable: Column: title, field read from each row, the column's values, how they are
// turned into text (format) and drawn (draw format).
package com.bin.david.form.data.column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.format.IFormat;

import java.util.ArrayList;
import java.util.List;

public class Column<T> {
    private String columnName;
    private String fieldName;
    private List<T> datas = new ArrayList<>();
    private IFormat<T> format;
    private IDrawFormat<T> drawFormat;
    private boolean fixed;
    private boolean autoMerge;
    private Paint.Align textAlign;
    private Paint.Align titleAlign;
    private int minWidth;
    private int maxWidth;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, null);
    }

    public Column(String columnName, String fieldName, IDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setFormat(IFormat<T> format) {
        this.format = format;
    }

    public void setDrawFormat(IDrawFormat<T> drawFormat) {
        this.drawFormat = drawFormat;
    }

    /** The draw format, or plain text when none was given. */
    public IDrawFormat<T> getDrawFormat() {
        if (drawFormat == null) drawFormat = new TextDraw<T>();
        return drawFormat;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setAutoMerge(boolean autoMerge) {
        this.autoMerge = autoMerge;
    }

    public boolean isAutoMerge() {
        return autoMerge;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setTitleAlign(Paint.Align align) {
        titleAlign = align;
    }

    public Paint.Align getTitleAlign() {
        return titleAlign;
    }

    public void setMinWidth(int width) {
        minWidth = width;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMaxWidth(int width) {
        maxWidth = width;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public T getValue(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    /** Text of the value in a row: through the format, else toString ("" for null). */
    public String format(int position) {
        T value = getValue(position);
        if (format != null) return format.format(value);
        return value == null ? "" : value.toString();
    }

    /** Default draw format: the text, one line, drawn with the content style. */
    static class TextDraw<T> implements IDrawFormat<T> {
        @Override
        public int measureWidth(Column<T> column, int position, com.bin.david.form.core.TableConfig config) {
            Paint paint = config.getPaint();
            config.getContentStyle().fillPaint(paint);
            return (int) Math.ceil(paint.measureText(column.format(position)));
        }

        @Override
        public int measureHeight(Column<T> column, int position, com.bin.david.form.core.TableConfig config) {
            Paint paint = config.getPaint();
            config.getContentStyle().fillPaint(paint);
            return com.bin.david.form.utils.DrawUtils.getTextHeight(paint);
        }

        @Override
        public void draw(Canvas canvas, Rect rect, com.bin.david.form.data.CellInfo<T> cell, com.bin.david.form.core.TableConfig config) {
            Paint paint = config.getPaint();
            config.getContentStyle().fillPaint(paint);
            @SuppressWarnings("unchecked")
            com.bin.david.form.data.format.bg.ICellBackgroundFormat<Object> bg = config.getContentCellBackgroundFormat();
            if (bg != null && bg.getTextColor(cell) != 0) paint.setColor(bg.getTextColor(cell));
            paint.setTextAlign(cell.column.getTextAlign() == null ? Paint.Align.CENTER : cell.column.getTextAlign());
            com.bin.david.form.utils.DrawUtils.drawSingleText(canvas, paint, rect, cell.value);
        }
    }
}
