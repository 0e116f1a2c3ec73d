/*
 * Supplies a header row for a grid list that always spans the parent's width. The base item
 * inflates the layout named by getLayoutRes, onCreateViewHolder stretches that view across the
 * parent, and a plain holder wraps it. HeaderData declares no fields, so the row shows only what
 * its layout file holds.
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class ListHeaderCell extends ViewTypeItem<ListHeaderCell.HeaderData, ListHeaderCell.ListHeaderViewHolder> {

    public ListHeaderCell(int spanSizeLookup, HeaderData data) {
        super(spanSizeLookup, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.robo_group_list_header_item;
    }

    @NonNull
    @Override
    protected ListHeaderViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        // The layout params set during inflation are changed in place. The view must already carry
        // params, because getLayoutParams returns null otherwise and the next line would throw.
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        return new ListHeaderViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ListHeaderViewHolder holder, int position, Context context,
            Object o) {
        HeaderData data = getItem();
    }

    public class ListHeaderViewHolder extends SimpleViewHolder {

        ListHeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class HeaderData {

    }
}
