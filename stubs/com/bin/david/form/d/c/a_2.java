// Stand-in for SmartTable: IFormat under its obfuscated name (a = format).
package com.bin.david.form.d.c;

import com.bin.david.form.data.format.IFormat;

public interface a_2<T> extends IFormat<T> {
    String a(T t);

    @Override
    default String format(T t) {
        return a(t);
    }
}
