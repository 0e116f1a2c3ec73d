package com.gartalix.cicc_chartview.chartview.component;

import android.graphics.Paint;

public class TextFitter {

    /**
     * 根据给定的宽度自动调整字号以保证其长度可以适应期望宽度
     * @param text The string whose display need to be fit with the expected width.<br >
     * @param textSize The expected size,if the size is bigger,this function will decrease the value to fit the expected width.<br >
     * @param expectedWidth The given expected width.<br >
     * @param textPaint A text painter to measure its width while the text size decreases.<br >
     * @return The fit size for text.<br >
     */
    public static int fitTextSize(String text, int textSize, float expectedWidth, Paint textPaint) {
        // Shrinks the size one unit at a time until the text fits. The paint is left set to the
        // returned size.
        textPaint.setTextSize(textSize);

        float textWidth = textPaint.measureText(text);

        while(textWidth > expectedWidth && textSize > 0) {
            textSize --;
            textPaint.setTextSize(textSize);
            textWidth = textPaint.measureText(text);
        }

        return textSize;
    }
}
