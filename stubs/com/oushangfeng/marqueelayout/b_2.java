// Stand-in for MarqueeLayout (com.oushangfeng:marqueelayout, not served): b_2 is the obfuscated MarqueeLayoutAdapter base, a list adapter whose items MarqueeLayout scrolls through; a() is the item layout, a(view, position, item) binds an item, a(listener, ids) sets the item click listener.
package com.oushangfeng.marqueelayout;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class b_2 extends BaseAdapter {

    protected b_2(List<?> items) {
    }

    /** The layout of one item. */
    protected abstract int a();

    /** Binds the item at position to its inflated view. */
    protected abstract void a(View view, int position, Object item);

    /** Item click listener; with ids only those child views are clickable. */
    public abstract void a(c_2 listener, int... clickableIds);
}
