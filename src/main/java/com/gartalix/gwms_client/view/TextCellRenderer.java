/*
 * Implements the table library's IDrawFormat for multi-line cells. Text is split on newlines and
 * measured line by line for width and height. For drawing, the content style, any column alignment
 * and any background-format text colour are applied to the shared paint first. Split results are
 * cached per distinct string.
 */
package com.gartalix.gwms_client.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义多行文本渲染器，按换行符拆分文本并缓存拆分结果
 */
public class TextCellRenderer<T> implements com.bin.david.form.data.format.draw.IDrawFormat<T> {
    /**
     * Values are soft references, so arrays can be cleared under memory pressure and are split
     * again on the next lookup; the string keys stay in the map.
     */
    private Map<String, SoftReference<String[]>> textCache = new HashMap<>();

    @Override
    public int measureWidth(com.bin.david.form.data.column.Column<T> column, int position, com.bin.david.form.core.TableConfig config) {
        Paint paint = config.getPaint();
        // The shared paint is restyled before measuring, so sizes come from the content style
        // rather than whatever the last draw left on it.
        config.getContentStyle().fillPaint(paint);
        String value = column.format(position);
        return com.bin.david.form.utils.DrawUtils.getMultiTextWidth(paint, getLines(value));
    }

    @Override
    public int measureHeight(com.bin.david.form.data.column.Column<T> column, int position, com.bin.david.form.core.TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        String value = column.format(position);
        return com.bin.david.form.utils.DrawUtils.getMultiTextHeight(paint, getLines(value));
    }

    @Override
    public void draw(Canvas canvas, Rect rect, com.bin.david.form.data.CellInfo<T> cell, com.bin.david.form.core.TableConfig config) {
        Paint paint = config.getPaint();
        // Text size is scaled by config.getZoom() on the shared paint, so styling must be reapplied
        // before each cell draw.
        applyPaintStyle(config, cell, paint);
        // A null alignment leaves the paint's current alignment in place.
        if (cell.column.getTextAlign() != null) {
            paint.setTextAlign(cell.column.getTextAlign());
        }

        drawContent(canvas, cell, rect, paint);

    }

    protected void drawContent(Canvas canvas, com.bin.david.form.data.CellInfo<T> cell, Rect rect, Paint paint) {
        com.bin.david.form.utils.DrawUtils.drawMultiText(canvas, paint, rect, getLines(cell.value));
    }

    public void applyPaintStyle(com.bin.david.form.core.TableConfig config, com.bin.david.form.data.CellInfo<T> cell, Paint paint) {
        config.getContentStyle().fillPaint(paint);
        @SuppressWarnings("rawtypes")
        com.bin.david.form.data.format.bg.ICellBackgroundFormat<com.bin.david.form.data.CellInfo> colorData = config.getContentCellBackgroundFormat();
        // A text colour of 0 from the background format counts as none, and the style's colour is
        // kept.
        if (colorData != null && colorData.getTextColor(cell) != 0) {
            paint.setColor(colorData.getTextColor(cell));
        }
        // Scales the size set by fillPaint: a style size of 30 at zoom 1.5 gives 45.
        paint.setTextSize(paint.getTextSize() * config.getZoom());
    }

    /**
     * split drops trailing empty strings, so a, newline, b, newline gives two lines, a and b,
     * while an empty string gives one empty line.
     */
    protected String[] getLines(String raw) {
        String[] lines = null;
        // The soft reference may already be cleared; lines then stays null and the null test below
        // splits the text again.
        if (textCache.get(raw) != null) {
            lines = textCache.get(raw).get();
        }
        if (lines == null) {
            lines = raw.split("\n");
            textCache.put(raw, new SoftReference<>(lines));
        }
        return lines;
    }
}
