// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): SimpleCell, one list row holding one item.
package com.jaychang.srv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A cell: the layout it inflates, its view holder and how the holder is bound to the item.
 * The code's cells override these under several names (the library's own, obfuscated ones and
 * others); each name below falls through to the next one, so whichever a cell overrides is used.
 */
public class SimpleCell<T, VH extends SimpleViewHolder> {

    /** Click on a cell: (cell, holder, item) (OnCellClickListener2). */
    public interface OnCellClickListener2<C, H, I> {
        void a(C cell, H holder, I item);
    }

    /** Click on a cell, given its item alone (OnCellClickListener). */
    public interface OnCellClickListener<I> {
        void a(I item);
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

    /** getItem */
    public T e() {
        return item;
    }

    /** setOnCellClickListener */
    public void a(OnCellClickListener2 listener) {
        this.onCellClickListener = listener;
    }

    /** setOnCellClickListener, for a listener of the item alone */
    public void a(final OnCellClickListener listener) {
        this.onCellClickListener = listener == null ? null : new OnCellClickListener2() {
            @Override
            public void a(Object cell, Object holder, Object item) {
                listener.a(item);
            }
        };
    }

    public void setOnCellClickListener(OnCellClickListener2<?, ? super VH, ? super T> listener) {
        this.onCellClickListener = listener;
    }

    OnCellClickListener2 getOnCellClickListener() {
        return onCellClickListener;
    }

    // ---- layout ----
    protected int getLayoutRes() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return a();
    }

    protected int a() {
        return 0;
    }

    // ---- holder ----
    protected VH onCreateViewHolder(ViewGroup parent, View cellView) {
        return createViewHolder(parent, cellView);
    }

    protected VH createViewHolder(ViewGroup parent, View cellView) {
        return newViewHolder(parent, cellView);
    }

    protected VH newViewHolder(ViewGroup parent, View cellView) {
        return buildViewHolder(parent, cellView);
    }

    protected VH buildViewHolder(ViewGroup parent, View cellView) {
        return createHolder(parent, cellView);
    }

    protected VH createHolder(ViewGroup parent, View cellView) {
        return a(parent, cellView);
    }

    protected VH a(ViewGroup parent, View cellView) {
        return null;
    }

    // ---- bind ----
    protected void onBindViewHolder(VH holder, int position, Context context, Object payload) {
        bindViewHolder(holder, position, context, payload);
    }

    protected void bindViewHolder(VH holder, int position, Context context, Object payload) {
        bindItem(holder, position, context, payload);
    }

    protected void bindItem(VH holder, int position, Context context, Object payload) {
        bindData(holder, position, context, payload);
    }

    protected void bindData(VH holder, int position, Context context, Object payload) {
        bindView(holder, position, context, payload);
    }

    protected void bindView(VH holder, int position, Context context, Object payload) {
        bindHolder(holder, position, context, payload);
    }

    protected void bindHolder(VH holder, int position, Context context, Object payload) {
        fillViewHolder(holder, position, context, payload);
    }

    protected void fillViewHolder(VH holder, int position, Context context, Object payload) {
        fillHolder(holder, position, context, payload);
    }

    protected void fillHolder(VH holder, int position, Context context, Object payload) {
        a(holder, position, context, payload);
    }

    protected void a(VH holder, int position, Context context, Object payload) {
    }

    /** Hook for header cells that bind no item. */
    protected void bindEmptyHeader(VH holder) {
    }

    // ---- unbind ----
    protected void onUnbindViewHolder(VH holder) {
        recycleViewHolder(holder);
    }

    protected void recycleViewHolder(VH holder) {
        recycle(holder);
    }

    protected void recycle(VH holder) {
        onRecycleBaseViewHolder(holder);
    }

    protected void onRecycleBaseViewHolder(VH holder) {
        prepareHolder(holder);
    }

    protected void prepareHolder(VH holder) {
        a(holder);
    }

    /** onUnbindViewHolder */
    protected void a(VH holder) {
    }

    // ---- id ----
    protected long getItemId() {
        return c();
    }

    protected long c() {
        return item != null ? item.hashCode() : System.identityHashCode(this);
    }
}
