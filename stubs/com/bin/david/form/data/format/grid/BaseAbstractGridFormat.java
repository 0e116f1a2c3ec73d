// Stand-in for SmartTable: BaseAbstractGridFormat: which grid lines are drawn: a cell's vertical and horizontal
// lines and a column title's vertical line; all shown by default (here not abstract: TableConfig's default).
package com.bin.david.form.data.format.grid;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.CellInfo;

/**
 * This stub draws no lines and always answers true; SmartTable's grid format also draws the lines.
 */
public class BaseAbstractGridFormat {
    protected boolean isShowVerticalLine(int col, int row, CellInfo cellInfo) {
        return true;
    }

    protected boolean isShowHorizontalLine(int col, int row, CellInfo cellInfo) {
        return true;
    }

    protected boolean isShowColumnTitleVerticalLine(int col, Column column) {
        return true;
    }

    public boolean showVertical(int col, int row, CellInfo cellInfo) {
        return isShowVerticalLine(col, row, cellInfo);
    }

    public boolean showHorizontal(int col, int row, CellInfo cellInfo) {
        return isShowHorizontalLine(col, row, cellInfo);
    }

    public boolean showTitleVertical(int col, Column column) {
        return isShowColumnTitleVerticalLine(col, column);
    }
}
