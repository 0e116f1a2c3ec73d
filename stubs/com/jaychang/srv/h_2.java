// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): SimpleCell under the obfuscated name h_2.
package com.jaychang.srv;

public class h_2<T, VH extends j> extends SimpleCell<T, VH> {

    /** OnCellClickListener, reached through h_2. */
    public interface b_2<C, H, I> extends SimpleCell.b_2<C, H, I> {
    }
    /** OnCellClickListener of the item alone, reached through h_2. */
    public interface a_2<I> extends SimpleCell.a_2<I> {
    }

    public h_2(T item) {
        super(item);
    }
}
