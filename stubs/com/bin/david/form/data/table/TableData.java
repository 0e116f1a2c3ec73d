// Stand-in for SmartTable: TableData under its real name.
package com.bin.david.form.data.table;

import com.bin.david.form.d.a.b_2;
import com.bin.david.form.d.e.e_2;

import java.util.List;

public class TableData<T> extends e_2<T> {
    public TableData(String tableName, List<T> t, b_2... columns) {
        super(tableName, t, columns);
    }

    public TableData(String tableName, List<T> t, List<? extends b_2> columns) {
        super(tableName, t, columns);
    }
}
