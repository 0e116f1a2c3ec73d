// Stand-in for SmartTable: ICellBackgroundFormat (obfuscated name): a = background colour, b = text colour (0 = default).
package com.bin.david.form.d.c.a;

public interface d_2<T> {
    int a(T t);

    int b(T t);
}
