// Stand-in for SmartTable: BaseGridFormat: which grid lines are drawn. a = vertical line of a cell,
// b = horizontal line of a cell, c = vertical line of a column title; all shown by default.
package com.bin.david.form.data.format.grid;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.CellInfo;

public class BaseAbstractGridFormat {
    protected boolean a(int col, int row, CellInfo cellInfo) {
        return true;
    }

    protected boolean b(int col, int row, CellInfo cellInfo) {
        return true;
    }

    protected boolean c(int col, Column column) {
        return true;
    }

    public boolean showVertical(int col, int row, CellInfo cellInfo) {
        return a(col, row, cellInfo);
    }

    public boolean showHorizontal(int col, int row, CellInfo cellInfo) {
        return b(col, row, cellInfo);
    }

    public boolean showTitleVertical(int col, Column column) {
        return c(col, column);
    }
}
