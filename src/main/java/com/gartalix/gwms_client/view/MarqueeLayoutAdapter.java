/*
 * Adapts a typed list to the marquee library's adapter. Subclasses give the item layout through
 * a() and bind each item in the three-argument a(...). getView inflates a fresh row on each call
 * and attaches the click listener set through a(listener, ids), either to the whole row or to the
 * listed child views.
 */
package com.gartalix.gwms_client.view;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 跑马灯布局的通用适配器，子类提供条目布局并在其中绑定数据。
 */
public abstract class MarqueeLayoutAdapter<T> extends com.oushangfeng.marqueelayout.MarqueeLayoutAdapter {
    private List<T> items;
    private com.oushangfeng.marqueelayout.OnItemClickListener listener;
    private int[] clickableIds;

    protected MarqueeLayoutAdapter(List<T> items) {
        super(items);
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(final int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup root) {
        // convertView is not reused, so every call inflates a new row.
        View convertView1 = LayoutInflater.from(root.getContext()).inflate(a(), root, false);
        a(convertView1, position, getItem(position));
        if (listener != null) {
            // With no ids, whether null or an empty varargs array, the whole row is clickable.
            // Otherwise only the matching children are, and ids not found in the row are skipped.
            if (clickableIds == null || clickableIds.length == 0) {
                convertView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v, position);
                    }
                });
            } else {
                for (int id : clickableIds) {
                    View child = convertView1.findViewById(id);
                    if (child != null) {
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onClick(v, position);
                            }
                        });
                    }
                }
            }
        }

        return convertView1;
    }

    /**
     * The listener and ids are read while rows are built, so they affect only rows created after
     * this call.
     */
    @Override
    public void a(com.oushangfeng.marqueelayout.OnItemClickListener listener, @Nullable int... clickableIds) {
        this.listener = listener;
        this.clickableIds = clickableIds;
    }

    /**
     * Swaps in the new list reference and asks the base adapter to refresh.
     */
    public void setItems(List<T> list) {
        items = list;
        notifyDataSetChanged();
    }

    // 条目布局资源ID
    @Override
    protected abstract int a();

}
