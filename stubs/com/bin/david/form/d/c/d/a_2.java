// Stand-in for SmartTable: BaseGridFormat (obfuscated name): which grid lines are drawn. a = vertical line of a cell,
// b = horizontal line of a cell, c = vertical line of a column title; all shown by default.
package com.bin.david.form.d.c.d;

import com.bin.david.form.d.a.b_2;
import com.bin.david.form.d.c_2;

public class a_2 {
    protected boolean a(int col, int row, c_2 cellInfo) {
        return true;
    }

    protected boolean b(int col, int row, c_2 cellInfo) {
        return true;
    }

    protected boolean c(int col, b_2 column) {
        return true;
    }

    public boolean showVertical(int col, int row, c_2 cellInfo) {
        return a(col, row, cellInfo);
    }

    public boolean showHorizontal(int col, int row, c_2 cellInfo) {
        return b(col, row, cellInfo);
    }

    public boolean showTitleVertical(int col, b_2 column) {
        return c(col, column);
    }
}
