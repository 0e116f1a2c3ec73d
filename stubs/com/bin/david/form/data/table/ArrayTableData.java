// Stand-in for SmartTable: ArrayTableData under its real name.
package com.bin.david.form.data.table;

import com.bin.david.form.d.a.b_2;
import com.bin.david.form.d.e.a_2;

import java.util.List;

public class ArrayTableData<T> extends a_2<T> {
    protected ArrayTableData(String tableName, List<T> t, List<b_2<T>> columns) {
        super(tableName, t, columns);
    }

    public static <T> ArrayTableData<T> a(String tableName, String[] titleNames, T[][] data, com.bin.david.form.d.c.c.c_2<T> drawFormat) {
        return new ArrayTableData<T>(tableName, rows(data), columns(titleNames, data, drawFormat));
    }

    public static <T> T[][] a(T[][] matrix) {
        return a_2.a(matrix);
    }
}
