// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): DragAndDropCallback under the obfuscated name a.a_2.
package com.jaychang.srv.a;

/** Callbacks of a drag-and-drop reorder; the list moves the cells itself. */
public abstract class a_2<T> {
    public boolean enableDefaultRaiseEffect() {
        return true;
    }

    public void onCellDragStarted(T item, int position) {
    }

    public void onCellMoved(T item, int fromPosition, int toPosition) {
    }

    public void onCellDropped(T item, int fromPosition, int toPosition) {
    }
}
