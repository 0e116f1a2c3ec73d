// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): SimpleCell under the obfuscated name h.
package com.jaychang.srv;

public class h<T, VH extends j> extends h_2<T, VH> {

    /** OnCellClickListener under the name h.b. */
    public interface b<C, H, I> extends SimpleCell.b_2<C, H, I> {
    }

    public h(T item) {
        super(item);
    }
}
