// Stand-in for SmartTable: CellInfo: data = the cell's value, row, col = column index, column, value = the cell's
// text.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    public T data;
    public int row;
    public int col;
    public Column<T> column;
    public String value;

    public void set(Column<T> column, T value, String text, int col, int row) {
        this.column = column;
        this.data = value;
        this.value = text;
        this.col = col;
        this.row = row;
    }
}
