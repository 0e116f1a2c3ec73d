// Stand-in for SmartTable: BaseCellBackgroundFormat (obfuscated name): a = background colour; b = text colour, 0 by default.
package com.bin.david.form.d.c.a;

public abstract class b_2<T> implements d_2<T> {
    @Override
    public abstract int a(T t);

    @Override
    public int b(T t) {
        return 0;
    }
}
