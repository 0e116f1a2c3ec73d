package com.gartalix.cicc_commonlib.ui;

import com.jaychang.srv.j;

/**
 * The Kotlin cells' name for ViewTypeItem: a cell with a view type and its item; the cells
 * override the layout, view holder and bind steps under their library names.
 */
public class BaseCell<T, VH extends j> extends ViewTypeItem<T, VH> {

    public BaseCell(int viewType, T item) {
        super(viewType, item);
    }
}
