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
     * Keyed by raw text; soft values may be cleared under memory pressure and are then split
     * again, but keys are never removed.
     */
    private Map<String, SoftReference<String[]>> textCache = new HashMap<>();

    @Override
    public int a(com.bin.david.form.data.column.Column<T> column, int columnIndex, com.bin.david.form.core.TableConfig config) {
        Paint paint = config.g();
        config.a().a(paint);
        String value = column.b(columnIndex);
        int height = com.bin.david.form.utils.DrawUtils.b(paint, getLines(value));
        return height;
    }

    @Override
    public int b(com.bin.david.form.data.column.Column<T> column, int columnIndex, com.bin.david.form.core.TableConfig config) {
        Paint paint = config.g();
        config.a().a(paint);
        String value = column.b(columnIndex);
        return com.bin.david.form.utils.DrawUtils.a(paint, getLines(value));
    }

    @Override
    public void a(Canvas canvas, Rect rect, com.bin.david.form.data.CellInfo<T> cell, com.bin.david.form.core.TableConfig config) {
        Paint paint = config.g();
        // Text size is scaled by config.x() on the shared paint, so styling must be reapplied
        // before each cell draw.
        applyPaintStyle(config, cell, paint);
        if (cell.d.w() != null) {
            paint.setTextAlign(cell.d.w());
        }

        drawContent(canvas, cell, rect, paint);

    }

    protected void drawContent(Canvas canvas, com.bin.david.form.data.CellInfo<T> cell, Rect rect, Paint paint) {
        com.bin.david.form.utils.DrawUtils.a(canvas, paint, rect, getLines(cell.e));
    }

    public void applyPaintStyle(com.bin.david.form.core.TableConfig config, com.bin.david.form.data.CellInfo<T> cell, Paint paint) {
        config.a().a(paint);
        @SuppressWarnings("rawtypes")
        com.bin.david.form.data.format.bg.ICellBackgroundFormat<com.bin.david.form.data.CellInfo> colorData = config.s();
        if (colorData != null && colorData.getTextColor(cell) != 0) {
            paint.setColor(colorData.getTextColor(cell));
        }
        paint.setTextSize(paint.getTextSize() * config.x());
    }

    protected String[] getLines(String raw) {
        String[] lines = null;
        // A null raw value throws in split; an empty string yields one empty line.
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
