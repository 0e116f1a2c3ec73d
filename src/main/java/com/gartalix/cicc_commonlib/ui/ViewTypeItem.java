package com.gartalix.cicc_commonlib.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 携带viewType的Cell
 */
public class ViewTypeItem<T, VH extends SimpleViewHolder> extends SimpleCell<T, VH> {

    protected int viewType;

    public ViewTypeItem(T data) {
        super(data);
    }

    public ViewTypeItem(int viewType, T data) {
        super(data);
        this.viewType = viewType;
    }

    @Override
    protected int getLayoutRes() {
        // the cells that give no layout otherwise give it as their view type
        return getViewType();
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(ViewGroup parent, View itemView) {
        return null;
    }

    @Override
    protected void onBindViewHolder(VH vh, int position, Context context, Object o) {
    }

    @Override
    protected long getItemId() {
        // 有数据时以数据的hashCode作为id，否则使用viewType
        return getItem() != null ? getItem().hashCode() : viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public T getData() {
        return getItem();
    }

    /** The int given at construction: cells built in a loop get their index there. */
    public int getIndex() {
        return viewType;
    }
}
