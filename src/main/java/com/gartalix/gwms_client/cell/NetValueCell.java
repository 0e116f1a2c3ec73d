/*
 * Shows one dated net-value entry of a product as a list row: a formatted date and two values
 * passed through NumberFormatter. The ViewTypeItem base drives creation and binding through
 * onCreateViewHolder and onBindViewHolder, which cast and forward to createViewHolder and
 * bindData. The base also calls onUnbindViewHolder, which is routed to the empty
 * onRecycleViewHolder hook, so a subclass can release per-row state at that point.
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
import com.gartalix.gwms_client.api.model.ProductNetValue;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class NetValueCell extends ViewTypeItem
{
    public NetValueCell(final int valueViewType, final ProductNetValue item)
    {
        super(valueViewType, item);
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.product_detail_net_value_item;
    }

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(final ViewGroup parent, final View itemView)
    {
        return createViewHolder(parent, itemView);
    }

    @NonNull
    protected ViewHolder createViewHolder(final ViewGroup parent, final View itemView)
    {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onUnbindViewHolder(final SimpleViewHolder baseHolder)
    {
        // The cast assumes every holder reaching this cell was made by createViewHolder. Any other
        // holder type throws ClassCastException.
        onRecycleViewHolder((ViewHolder)baseHolder);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder viewHolder, int position, Context context, Object payload)
    {
        bindData((ViewHolder)viewHolder, position, context , payload);
    }

    protected void bindData(final ViewHolder viewHolder, final int position, final Context context, final Object payload)
    {
        final ProductNetValue model = (ProductNetValue) getItem();

        viewHolder.vDate.setText(DateUtils2.formatDate(model.getNetValueDate()));
        // Both values use the same NumberFormatter call, so the unit and accumulated figures show
        // with matching formatting.
        viewHolder.vUnitNetValue.setText(NumberFormatter.toFixed4Decimal(model.getUnitNetValue()));
        viewHolder.vAccumulatedNetValue.setText(NumberFormatter.toFixed4Decimal(model.getAccumulativeNetValue()));
    }
    /**
     * Does nothing here. A subclass can override it to undo per-row setup when the base unbinds
     * the holder.
     */
    protected void onRecycleViewHolder(final ViewHolder viewHolder)
    {
    }

    public static class ViewHolder extends SimpleViewHolder
    {
        @BindView(R.id.date)
        TextView vDate;

        @BindView(R.id.unit_net_value)
        TextView vUnitNetValue;

        @BindView(R.id.accumulated_net_value)
        TextView vAccumulatedNetValue;


        ViewHolder(final View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
