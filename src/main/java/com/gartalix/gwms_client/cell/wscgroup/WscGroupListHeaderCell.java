/*
 * Supplies a static header row for the group list. The cell inflates a fixed layout, stretches it
 * to full width when the holder is created and binds no data, since ListHeaderItem has no fields.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class WscGroupListHeaderCell extends ViewTypeItem<WscGroupListHeaderCell.ListHeaderItem, WscGroupListHeaderCell.ListHeaderViewHolder> {

    public WscGroupListHeaderCell(int viewType, ListHeaderItem m) {
        super(viewType, m);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wsc_group_list_header_item;
    }

    @NonNull
    @Override
    protected ListHeaderViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        // The inflated view's layout params must already exist here. Setting their width to
        // MATCH_PARENT makes the header span its parent whatever width the layout file declares.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new ListHeaderViewHolder(view);
    }

    /**
     * Nothing is written to the holder, so the row always shows the layout exactly as inflated.
     */
    @Override
    protected void onBindViewHolder(ListHeaderViewHolder viewHolder, int position, Context context, Object payload) {
        ListHeaderItem listHeaderItem = getItem();
    }

    public class ListHeaderViewHolder extends SimpleViewHolder {

        ListHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ListHeaderItem {

    }

}
