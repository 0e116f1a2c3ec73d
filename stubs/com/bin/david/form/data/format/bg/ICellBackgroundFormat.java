// Stand-in for SmartTable: ICellBackgroundFormat, a cell's background colour and text colour (0 = default).
package com.bin.david.form.data.format.bg;

/**
 * SmartTable's interface declares drawBackground(Canvas, Rect, T, Paint) where this stub declares
 * getBackGroundColor.
 */
public interface ICellBackgroundFormat<T> {
    int getBackGroundColor(T t);

    int getTextColor(T t);
}
