// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): SimpleCell under the obfuscated name h_2.
package com.jaychang.srv;

public class h_2<T, VH extends j> extends SimpleCell<T, VH> {
    public h_2(T item) {
        super(item);
    }
}
