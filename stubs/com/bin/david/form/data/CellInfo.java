// Stand-in for SmartTable: CellInfo, under its real field names (data = the cell's value, row, col = column index,
// column, value = the cell's text) and obfuscated ones (a, b, c, d, e, in that order); set fills both.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    public T a;
    public int b;
    public int c;
    public Column<T> d;
    public String e;
    public T data;
    public int row;
    public int col;
    public Column<T> column;
    public String value;

    public void set(Column<T> column, T value, String text, int col, int row) {
        d = column;
        a = value;
        e = text;
        c = col;
        b = row;
        this.column = column;
        this.data = value;
        this.value = text;
        this.col = col;
        this.row = row;
    }
}
