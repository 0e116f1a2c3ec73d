// Stand-in for SmartTable: CellInfo under its real field names (data, row, col, column, value); the table fills both sets.
package com.bin.david.form.data;

import com.bin.david.form.d.a.b_2;

public class CellInfo<T> extends com.bin.david.form.d.c_2<T> {
    public T data;
    public int row;
    public int col;
    public b_2<T> column;
    public String value;

    @Override
    public void set(b_2<T> column, T value, String text, int col, int row) {
        super.set(column, value, text, col, row);
        this.column = column;
        this.data = value;
        this.value = text;
        this.col = col;
        this.row = row;
    }
}
