/*
 * Displays one fund from a search result as a row with its name, ticker and investment type.
 * onBindViewHolder casts the holder and hands it to bindItem, which reads the fund from getItem().
 * onUnbindViewHolder hands the holder to recycleItem.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.pof.POFFundListItem;
import com.jaychang.srv.SimpleViewHolder;

public class PofSearchResultCell extends ViewTypeItem {

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View itemView) {
        return newViewHolder(parent, itemView);
    }

    @Override
    protected void onUnbindViewHolder(SimpleViewHolder holder) {
        recycleItem((ViewHolder) holder);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object item) {
        bindItem((ViewHolder) holder, position, context, item);
    }

    public PofSearchResultCell(int viewType, POFFundListItem fundListItem) {
        super(viewType, fundListItem);
    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.name)
        TextView vName;
        @BindView(R.id.product_id)
        TextView vProductId;
        @BindView(R.id.product_type)
        TextView vProductType;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching binding class and fills the three annotated
            // fields, so the layout must contain all three ids.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pof_search_item_main;
    }

    @NonNull
    protected ViewHolder newViewHolder(ViewGroup parent, View itemView) {
        return new ViewHolder(itemView);
    }

    protected void bindItem(PofSearchResultCell.ViewHolder vh, final int position, Context context, Object item) {
        POFFundListItem fundListItem = (POFFundListItem) getItem();
        vh.vName.setText(fundListItem.getName());
        // The ticker goes into the view bound to R.id.product_id.
        vh.vProductId.setText(fundListItem.getTicker());
        vh.vProductType.setText(fundListItem.getInvestment_type());
    }

    /**
     * Unbind hook; the holder keeps only text, so nothing needs releasing.
     */
    protected void recycleItem(PofSearchResultCell.ViewHolder vh) {
    }
}
