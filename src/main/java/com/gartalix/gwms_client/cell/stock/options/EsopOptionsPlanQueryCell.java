/*
 * Binds one option grant record into its row. It shows the plan name, the stock name and code
 * joined by a space, the grant price formatted to three decimals with thousands separators, and
 * the granted quantity as a separated whole number. The holder finds the four views once, and
 * onBindViewHolder only writes text into them, so a recycled holder is fully overwritten on each
 * bind.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.option.StockPlan;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

/**
 * One option grant record: plan, stock, grant price and granted quantity.
 */
public class EsopOptionsPlanQueryCell extends ViewTypeItem<StockPlan, EsopOptionsPlanQueryCell.ViewHolder> {

    public EsopOptionsPlanQueryCell(int viewType, StockPlan data) {
        super(viewType, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.esop_options_plan_query_cell;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        StockPlan plan = getItem();
        holder.vPlanName.setText(plan.getPlanName());
        // Name and code are joined by a single space into one text view.
        holder.vStockName.setText(plan.getStockName() + " " + plan.getStockCode());
        // The price and quantity use different NumberFormatter helpers, one for three decimal
        // places and one for whole numbers.
        holder.vGrantPrice.setText(NumberFormatter.toThousandSeparate3Decimal(plan.getGrantPrice()));
        holder.vTotalQty.setText(NumberFormatter.toThousandSeparateLong(plan.getTotalQty()));
    }

    public static class ViewHolder extends SimpleViewHolder {
        final TextView vPlanName;
        final TextView vStockName;
        final TextView vGrantPrice;
        final TextView vTotalQty;

        /**
         * The view ids are planName, stockName, grantPrice and totalQty, not the field names, so
         * layout changes must keep those ids.
         */
        ViewHolder(View itemView) {
            super(itemView);
            vPlanName = itemView.findViewById(R.id.planName);
            vStockName = itemView.findViewById(R.id.stockName);
            vGrantPrice = itemView.findViewById(R.id.grantPrice);
            vTotalQty = itemView.findViewById(R.id.totalQty);
        }
    }
}
