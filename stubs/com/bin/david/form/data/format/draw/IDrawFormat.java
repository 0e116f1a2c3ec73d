// Stand-in for SmartTable: IDrawFormat: a(column, row, config) = cell width, b(...) = cell height,
// a(canvas, rect, cell, config) = draws the cell.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bin.david.form.data.column.Column;

public interface IDrawFormat<T> {
    int a(Column<T> column, int position, com.bin.david.form.core.TableConfig config);

    int b(Column<T> column, int position, com.bin.david.form.core.TableConfig config);

    void a(Canvas canvas, Rect rect, com.bin.david.form.data.CellInfo<T> cellInfo, com.bin.david.form.core.TableConfig config);
}
