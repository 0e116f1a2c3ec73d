// Stand-in for SmartTable: IDrawFormat: a cell's width and height, and how the cell is drawn.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bin.david.form.data.column.Column;

public interface IDrawFormat<T> {
    int measureWidth(Column<T> column, int position, com.bin.david.form.core.TableConfig config);

    int measureHeight(Column<T> column, int position, com.bin.david.form.core.TableConfig config);

    void draw(Canvas canvas, Rect rect, com.bin.david.form.data.CellInfo<T> cellInfo, com.bin.david.form.core.TableConfig config);
}
