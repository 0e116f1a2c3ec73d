// Stand-in for SmartTable: Column under its real name.
package com.bin.david.form.data.column;

import com.bin.david.form.d.a.b_2;
import com.bin.david.form.d.c.c.c_2;

public class Column<T> extends b_2<T> {
    public Column(String columnName, String fieldName) {
        super(columnName, fieldName);
    }

    public Column(String columnName, String fieldName, c_2<T> drawFormat) {
        super(columnName, fieldName, drawFormat);
    }
}
