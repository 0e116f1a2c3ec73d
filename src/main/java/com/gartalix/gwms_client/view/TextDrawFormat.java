/*
 * Routes cell drawing through drawText, which by default just runs the parent class's drawing. A
 * subclass overrides drawText to change how text is drawn, and can call super.drawText to fall
 * back to the default.
 */
package com.gartalix.gwms_client.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Multi-line text cell format of the tables whose subclasses draw each cell's text themselves
 * (drawText), e.g. to format dates or amounts before drawing.
 */
public class TextDrawFormat<T> extends TextCellRenderer<T> {

    @Override
    protected void drawContent(Canvas canvas, com.bin.david.form.data.CellInfo<T> cell, Rect rect, Paint paint) {
        // Sending every cell through this hook means a subclass overrides one method instead of
        // drawContent.
        drawText(canvas, cell, rect, paint);
    }

    protected void drawText(Canvas canvas, com.bin.david.form.data.CellInfo<T> cellInfo, Rect rect, Paint paint) {
        // super here is the parent class's drawContent, not this class's override, so there is no
        // loop back into drawText.
        super.drawContent(canvas, cellInfo, rect, paint);
    }
}
