/*
 * Renders one row of the stock cost analysis table from a StockCostAnalyseTableItem.
 * onCreateViewHolder wraps the inflated view in a ViewHolder whose two fields are bound in its
 * constructor. onBindViewHolder writes getStockholderName() and the getNumOfStock() value into
 * them.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.StockCostAnalyseTableItem;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class StockCostAnalyseTableCell extends ViewTypeItem<StockCostAnalyseTableItem, StockCostAnalyseTableCell.ViewHolder> {

    /**
     * Only layoutId and the record are passed on; the superclass keeps them.
     */
    public StockCostAnalyseTableCell(int layoutId, StockCostAnalyseTableItem content) {
        super(layoutId, content);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_cost_analyse_item_layout;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        // The row is read from getItem(); the item argument is not used.
        StockCostAnalyseTableItem costAnalyseItem = getItem();

        holder.vName.setText(costAnalyseItem.getStockholderName());
        // The name is set as returned, while the count goes through
        // NumberFormatter.toThousandSeparateIntOrDash. This cell sets no colors.
        holder.vAmt.setText(NumberFormatter.toThousandSeparateIntOrDash(costAnalyseItem.getNumOfStock()));
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.name)
        TextView vName;
        @BindView(R.id.amt)
        TextView vAmt;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
