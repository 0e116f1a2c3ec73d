/*
 * A generic header row that inflates the common stock header layout and wraps it in a holder bound
 * by ButterKnife. Its type arguments tie the cell to CommonHeaderData and CommonHeaderHolder, so
 * getItem and onBindViewHolder work on those types without casts. The bind step reads the item but
 * writes nothing, so the row shows the layout as inflated.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class CommonHeaderCell extends ViewTypeItem<CommonHeaderCell.CommonHeaderData, CommonHeaderCell.CommonHeaderHolder> {

    public CommonHeaderCell(int position, CommonHeaderData cfd) {
        super(position, cfd);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_common_header_item;
    }

    @Override
    @NonNull
    protected CommonHeaderHolder onCreateViewHolder(ViewGroup viewGroup, View view) {
        return new CommonHeaderHolder(view);
    }

    @SuppressWarnings("unused")
    @Override
    protected void onBindViewHolder(CommonHeaderHolder viewHolder, int i, Context context, Object model) {
        final CommonHeaderData cd = getItem();

    }

    public class CommonHeaderHolder extends SimpleViewHolder {

        CommonHeaderHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }


    }

    /**
     * Empty marker type; it is used only as the item type in ViewTypeItem's type arguments.
     */
    public static class CommonHeaderData {

    }
}
