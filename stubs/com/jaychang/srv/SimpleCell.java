// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): SimpleCell, one list row holding one item.
package com.jaychang.srv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A cell: the layout it inflates, its view holder and how the holder is bound to the item.
 */
public class SimpleCell<T, VH extends SimpleViewHolder> {

    /** Click on a cell: (cell, holder, item) (OnCellClickListener2). */
    public interface OnCellClickListener2<C, H, I> {
        void onCellClicked(C cell, H holder, I item);
    }

    /** Click on a cell, given its item alone (OnCellClickListener). */
    public interface OnCellClickListener<I> {
        void onCellClicked(I item);
    }

    private T item;
    private OnCellClickListener2 onCellClickListener;

    public SimpleCell(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getData() {
        return item;
    }

    public void setOnCellClickListener2(OnCellClickListener2 listener) {
        this.onCellClickListener = listener;
    }

    /** setOnCellClickListener2 with the holder and item typed, for Kotlin lambdas. */
    public void setOnCellClickListener(OnCellClickListener2<?, ? super VH, ? super T> listener) {
        this.onCellClickListener = listener;
    }

    /** For a listener of the item alone. */
    public void setOnCellClickListener(final OnCellClickListener listener) {
        this.onCellClickListener = listener == null ? null : new OnCellClickListener2() {
            @Override
            public void onCellClicked(Object cell, Object holder, Object item) {
                listener.onCellClicked(item);
            }
        };
    }

    OnCellClickListener2 getOnCellClickListener() {
        return onCellClickListener;
    }

    // ---- layout ----
    protected int getLayoutRes() {
        // Abstract in the library, where every cell must give its layout; this stub returns 0, and
        // its list then fills the row with an empty FrameLayout.
        return 0;
    }

    // ---- holder ----
    protected VH onCreateViewHolder(ViewGroup parent, View cellView) {
        // Also abstract in the library; a null holder here makes this stub's list use a plain
        // SimpleViewHolder.
        return null;
    }

    // ---- bind ----
    protected void onBindViewHolder(VH holder, int position, Context context, Object payload) {
    }

    /** Hook for header cells that bind no item. */
    protected void bindEmptyHeader(VH holder) {
    }

    // ---- unbind ----
    protected void onUnbindViewHolder(VH holder) {
    }

    // ---- id ----
    protected long getItemId() {
        return item != null ? item.hashCode() : System.identityHashCode(this);
    }
}
