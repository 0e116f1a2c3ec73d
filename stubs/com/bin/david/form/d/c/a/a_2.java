// Stand-in for SmartTable: BaseBackgroundFormat (obfuscated name): fills an area with one colour.
package com.bin.david.form.d.c.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class a_2 {
    private final int color;

    public a_2(int color) {
        this.color = color;
    }

    public void a(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }
}
