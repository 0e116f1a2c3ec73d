/*
 * Gives each cell a row position and builds its item id from that position together with the
 * item's hash.
 */
package com.gartalix.cicc_commonlib.ui;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;

/**
 * A list cell that knows its row in the list.
 */
public class BaseCell<T, VH extends SimpleViewHolder> extends SimpleCell<T, VH> {

    protected int position;

    public BaseCell(T item) {
        this(0, item);
    }

    public BaseCell(int position, T item) {
        super(item);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected long getItemId() {
        T item = getItem();
        // The position fills the upper 32 bits; for example, position 3 with hash 5 gives
        // 0x0000000300000005, and a null item contributes 0.
        return ((long) position << 32) ^ (item != null ? item.hashCode() : 0);
    }
}
