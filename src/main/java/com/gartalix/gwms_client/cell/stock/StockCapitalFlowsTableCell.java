/*
 * Shows one row of a capital-flow table: a label with inflow, outflow and net inflow, taken from a
 * CapitalFlowItem. onCreateViewHolder wraps the inflated view in a bound ViewHolder.
 * onBindViewHolder formats the three floats and colors only the net figure by its sign.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class StockCapitalFlowsTableCell extends ViewTypeItem<StockCapitalFlowsTableCell.CapitalFlowItem, StockCapitalFlowsTableCell.ViewHolder> {

    public StockCapitalFlowsTableCell(int layoutId, CapitalFlowItem content) {
        super(layoutId, content);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_capital_flows_table_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        // The row is read from getItem(); the item argument is not used.
        CapitalFlowItem excFundItem = getItem();
        holder.vOrderName.setText(excFundItem.orderName);
        // All three amounts use toThousandSeparate2Decimal on the float values, and inflow and
        // outflow keep their default text color.
        holder.vInFlow.setText(NumberFormatter.toThousandSeparate2Decimal(excFundItem.inFlow));
        holder.vOutFlow.setText(NumberFormatter.toThousandSeparate2Decimal(excFundItem.outFlow));
        holder.vPureInFlow.setText(NumberFormatter.toThousandSeparate2Decimal(excFundItem.pureInFlow));
        // Only a strictly positive net value gets #D6433B; zero and negative values both get
        // #61AB10, so 0f takes the second color. Both branches set a color, so a recycled row
        // never carries over the previous row's color.
        if (excFundItem.pureInFlow > 0) {
            holder.vPureInFlow.setTextColor(Color.parseColor("#D6433B"));
        } else {
            holder.vPureInFlow.setTextColor(Color.parseColor("#61AB10"));
        }
    }

    /**
     * A plain value holder filled once by its constructor. Its fields are package-private and read
     * directly by onBindViewHolder.
     */
    public static class CapitalFlowItem {
        public CapitalFlowItem(String orderName,float inFlow,float outFlow,float pureInFlow) {
            this.orderName = orderName;
            this.inFlow    = inFlow;
            this.outFlow   = outFlow;
            this.pureInFlow= pureInFlow;
        }

        String orderName;
        float inFlow;
        float outFlow;
        float pureInFlow;
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.order_name)
        AppCompatTextView vOrderName;
        @BindView(R.id.in_flow)
        AppCompatTextView vInFlow;
        @BindView(R.id.out_flow)
        AppCompatTextView vOutFlow;
        @BindView(R.id.pure_in_flow)
        AppCompatTextView vPureInFlow;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
