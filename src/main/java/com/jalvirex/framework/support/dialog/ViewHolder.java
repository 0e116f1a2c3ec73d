/*
 * Caches a dialog layout's views by id: create wraps the root view, getView searches that root
 * only on a cache miss, and setOnClickListener binds through getView.
 */
package com.jalvirex.framework.support.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of a dialog's layout, found once by id and kept.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that found nothing before is cached as null, so it is searched again; the cast is
        // unchecked, so a wrong T fails at the caller.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
