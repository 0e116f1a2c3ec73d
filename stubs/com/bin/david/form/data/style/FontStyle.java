// Stand-in for SmartTable: FontStyle: text size (sp) and colour.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;

public class FontStyle {
    private int textSizePx;
    private int textColor;

    public FontStyle(Context context, int sizeSp, int textColor) {
        this.textSizePx = (int) (sizeSp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        this.textColor = textColor;
    }

    public FontStyle(int sizePx, int textColor) {
        this.textSizePx = sizePx;
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSizePx;
    }

    public int getTextColor() {
        return textColor;
    }

    public void fillPaint(Paint paint) {
        paint.setColor(textColor);
        paint.setTextSize(textSizePx);
        paint.setStyle(Paint.Style.FILL);
    }
}
