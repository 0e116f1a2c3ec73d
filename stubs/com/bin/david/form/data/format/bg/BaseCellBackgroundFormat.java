// Stand-in for SmartTable: BaseCellBackgroundFormat, cell background and text colours by cell; the text colour is 0
// (the style's own) by default.
package com.bin.david.form.data.format.bg;

/**
 * There is no drawBackground here; SmartTable's class fills the cell rect with getBackGroundColor
 * unless that colour is 0.
 */
public abstract class BaseCellBackgroundFormat<T> implements ICellBackgroundFormat<T> {
    @Override
    public abstract int getBackGroundColor(T t);

    @Override
    public int getTextColor(T t) {
        return 0;
    }
}
