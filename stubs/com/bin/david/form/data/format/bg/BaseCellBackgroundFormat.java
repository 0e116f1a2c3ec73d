// Stand-in for SmartTable: cell background and text colours by cell, under the real method names.
package com.bin.david.form.data.format.bg;

public abstract class BaseCellBackgroundFormat<T> extends com.bin.david.form.d.c.a.b_2<T> {
    public abstract int getBackGroundColor(T t);

    public int getTextColor(T t) {
        return 0;
    }

    @Override
    public int a(T t) {
        return getBackGroundColor(t);
    }

    @Override
    public int b(T t) {
        return getTextColor(t);
    }
}
