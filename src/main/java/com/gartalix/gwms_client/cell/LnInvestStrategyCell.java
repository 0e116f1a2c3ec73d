/*
 * Defines a list row that shows a strategy item's title and publish date from a
 * ColumnCombinedListInfo. The ViewTypeItem base supplies the item and calls onCreateViewHolder and
 * onBindViewHolder. These forward to createViewHolder and bindData, which subclasses may override
 * to swap the holder or the binding.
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
import com.gartalix.gwms_client.api.model.info.ColumnCombinedListInfo;
import com.gartalix.gwms_client.util.DateUtils;
import com.jaychang.srv.SimpleViewHolder;

public class LnInvestStrategyCell extends ViewTypeItem
{
    public LnInvestStrategyCell(final int valueViewType, final ColumnCombinedListInfo item)
    {
        super(valueViewType, item);
    }

    @Override
    protected int getLayoutRes() 
    {
        return R.layout.ln_invest_strategy_item_layout;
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
    protected void onBindViewHolder(SimpleViewHolder viewHolder, int position, Context context, Object payload) 
    {
        bindData((ViewHolder)viewHolder, position, context , payload);
    }

    protected void bindData(final ViewHolder viewHolder, final int position, final Context context, final Object payload) 
    {
        ColumnCombinedListInfo model = (ColumnCombinedListInfo) getItem();
        viewHolder.vName.setText(model.getTitle());
        // The publish date goes through DateUtils.formatDate rather than being shown raw. Both
        // views are rewritten on every bind, so a recycled holder carries nothing over from its
        // previous item.
        viewHolder.vDate.setText(DateUtils.formatDate(model.getPublishDatetime()));
    }

    public static class ViewHolder extends SimpleViewHolder
    {
        @BindView(R.id.name)
        TextView vName;

        @BindView(R.id.date)
        TextView vDate;

        ViewHolder(final View itemView)
        {
            super(itemView);
            // vName and vDate are filled here, so a layout without either id fails when the holder
            // is created rather than when a row is bound.
            ButterKnife.bind(this, itemView);
        }
    }

}
