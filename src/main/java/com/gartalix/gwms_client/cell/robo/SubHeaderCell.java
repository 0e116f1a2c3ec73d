/*
 * Supplies a sub-header row that always spans the parent's width. The item's string is handed to
 * the base item, while the row's visible content comes from the layout named in getLayoutRes.
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class SubHeaderCell extends ViewTypeItem<String, SubHeaderCell.SubHeaderViewHolder> {

    public SubHeaderCell(int spanSizeLookup, String data) {
        super(spanSizeLookup, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.robo_group_element_sub_header_item;
    }

    @NonNull
    @Override
    protected SubHeaderViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        // Changes the params set during inflation in place. This relies on the inflated view
        // already having layout params.
        final ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        return new SubHeaderViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(SubHeaderViewHolder holder, int position, Context context,
            Object o) {

    }

    public class SubHeaderViewHolder extends SimpleViewHolder {

        SubHeaderViewHolder(View view) {
            super(view);
        }
    }
}
