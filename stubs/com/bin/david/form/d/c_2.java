// Stand-in for SmartTable: CellInfo (obfuscated name): a = the cell's value, b = row, c = column index, d = column,
// e = the cell's text.
package com.bin.david.form.d;

import com.bin.david.form.d.a.b_2;

public class c_2<T> {
    public T a;
    public int b;
    public int c;
    public b_2<T> d;
    public String e;

    public void set(b_2<T> column, T value, String text, int col, int row) {
        d = column;
        a = value;
        e = text;
        c = col;
        b = row;
    }
}
