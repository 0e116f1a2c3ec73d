// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): behavior.DragAndDropCallback.
package com.jaychang.srv.behavior;

/** Callbacks of a drag-and-drop reorder; the list moves the cells itself. */
public abstract class DragAndDropCallback<T> {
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
