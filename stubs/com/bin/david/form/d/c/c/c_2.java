// Stand-in for SmartTable: IDrawFormat (obfuscated name): a(column, row, config) = cell width, b(...) = cell height,
// a(canvas, rect, cell, config) = draws the cell.
package com.bin.david.form.d.c.c;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bin.david.form.d.a.b_2;

public interface c_2<T> {
    int a(b_2<T> column, int position, com.bin.david.form.c.c_2 config);

    int b(b_2<T> column, int position, com.bin.david.form.c.c_2 config);

    void a(Canvas canvas, Rect rect, com.bin.david.form.d.c_2<T> cellInfo, com.bin.david.form.c.c_2 config);
}
