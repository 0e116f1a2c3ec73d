// Stand-in for MarqueeLayout (com.oushangfeng:marqueelayout, not served): the list adapter whose items MarqueeLayout scrolls through. Its members keep their obfuscated names, as their real
// names are not known: a() is the item layout, a(view, position, item) binds an item, a(listener, ids) sets the item click
// listener.
package com.oushangfeng.marqueelayout;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MarqueeLayoutAdapter extends BaseAdapter {

    protected MarqueeLayoutAdapter(List<?> items) {
    }

    /** The layout of one item. */
    protected abstract int a();

    /** Binds the item at position to its inflated view. */
    protected abstract void a(View view, int position, Object item);

    /** Item click listener; with ids only those child views are clickable. */
    public abstract void a(OnItemClickListener listener, int... clickableIds);
}
