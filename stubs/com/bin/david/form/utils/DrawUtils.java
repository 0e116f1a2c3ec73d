// Stand-in for SmartTable: DrawUtils: draws text in a cell by the paint's alignment, vertically centred; a text's
// height and width.
package com.bin.david.form.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DrawUtils {
    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public static int getMultiTextHeight(Paint paint, String[] lines) {
        return getTextHeight(paint) * (lines == null ? 0 : lines.length);
    }

    public static int getMultiTextWidth(Paint paint, String[] lines) {
        int width = 0;
        if (lines != null) {
            for (String line : lines) width = Math.max(width, (int) Math.ceil(paint.measureText(line == null ? "" : line)));
        }
        return width;
    }

    public static void drawSingleText(Canvas canvas, Paint paint, Rect rect, String text) {
        drawMultiText(canvas, paint, rect, new String[]{text == null ? "" : text});
    }

    public static void drawMultiText(Canvas canvas, Paint paint, Rect rect, String[] lines) {
        if (canvas == null || paint == null || rect == null || lines == null) return;
        int lineHeight = getTextHeight(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float top = rect.centerY() - lineHeight * lines.length / 2f;
        float x;
        switch (paint.getTextAlign()) {
            case LEFT:
                x = rect.left;
                break;
            case RIGHT:
                x = rect.right;
                break;
            default:
                x = rect.centerX();
        }
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i] == null ? "" : lines[i], x, top + i * lineHeight - fm.ascent, paint);
        }
    }
}
