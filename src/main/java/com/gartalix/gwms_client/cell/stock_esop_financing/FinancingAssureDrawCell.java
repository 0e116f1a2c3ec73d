/*
 * Shows one AssureStockQueryResponse as a row inflated from R.layout.item_assure_stock.
 * onCreateViewHolder wraps the inflated root in a ViewHolder that binds its six text views at
 * once. onBindViewHolder then writes the name, the code and four amounts from getItem(). All four
 * amounts are formatted by the same NumberFormatter helper.
 */
package com.gartalix.gwms_client.cell.stock_esop_financing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.esop.AssureStockQueryResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class FinancingAssureDrawCell extends ViewTypeItem<AssureStockQueryResponse, FinancingAssureDrawCell.ViewHolder> {

    public FinancingAssureDrawCell(int viewType, AssureStockQueryResponse data) {
        super(viewType, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_assure_stock;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context,
                                  Object o) {
        // Data comes only from the cell's item; position, context and o are unused.
        AssureStockQueryResponse response = getItem();

        holder.vStockName.setText(response.getStockName());
        holder.vStockCode.setText(response.getStockCode());
        // The four slots are, in order, enable amount, pre-impawn amount, enable-draw amount and
        // enable-sell amount. Each passes through toThousandSeparateIntOrDash, so they all display
        // in the same style.
        holder.value1.setText(NumberFormatter.toThousandSeparateIntOrDash(response.getEnableAmount()));
        holder.value2.setText(NumberFormatter.toThousandSeparateIntOrDash(response.getPreImpawnAmount()));
        holder.value3.setText(NumberFormatter.toThousandSeparateIntOrDash(response.getEnableDrawAmount()));
        holder.value4.setText(NumberFormatter.toThousandSeparateIntOrDash(response.getEnableSell()));
    }

    /**
     * The fields are package-visible because the binding class in this package assigns and clears
     * them directly; binding in the constructor sets them before the first onBindViewHolder.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.vStockName)
        TextView vStockName;

        @BindView(R.id.vStockCode)
        TextView vStockCode;

        @BindView(R.id.value1)
        TextView value1;

        @BindView(R.id.value2)
        TextView value2;

        @BindView(R.id.value3)
        TextView value3;

        @BindView(R.id.value4)
        TextView value4;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
