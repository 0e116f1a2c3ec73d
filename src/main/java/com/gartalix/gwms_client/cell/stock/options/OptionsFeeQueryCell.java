/*
 * Shows one row of an options fee query: a tax year and three amounts in four text views of
 * options_fee_query_cell. ViewHolder binds the views by id, and onBindViewHolder fills them from
 * the cell's own TaxDetail, formatting each amount with
 * NumberFormatter.toThousandSeparate2DecimalSafe.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.option.TaxDetail;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

/**
 * Shows one tax-year row. The constructor takes a TaxDetail, and onBindViewHolder casts getItem() back to
 * TaxDetail, so the item must stay that type.
 */
public class OptionsFeeQueryCell extends ViewTypeItem<TaxDetail, OptionsFeeQueryCell.ViewHolder> {
    /**
     * viewType and the row's TaxDetail go to ViewTypeItem; binding later reads the row back
     * through getItem(), not through the item argument.
     */
    public OptionsFeeQueryCell(int viewType, TaxDetail data) {
        super(viewType, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.options_fee_query_cell;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        // A null TaxDetail here would throw NullPointerException on the first getter.
        TaxDetail taxDetail = getItem();
        // The year is shown exactly as the model returns it; only the amounts are formatted.
        holder.vTaxYear.setText(taxDetail.getTaxYear());
        holder.vBaseAmountOption.setText(NumberFormatter.toThousandSeparate2DecimalSafe(taxDetail.getBaseAmountOption()));
        holder.vBaseAmountStock.setText(NumberFormatter.toThousandSeparate2DecimalSafe(taxDetail.getBaseAmountStock()));
        holder.vTotalTax.setText(NumberFormatter.toThousandSeparate2DecimalSafe(taxDetail.getTotalTax()));
    }

    /**
     * Inner rather than static class, so each holder keeps a reference to its enclosing cell.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.taxYear) AppCompatTextView vTaxYear;
        @BindView(R.id.baseAmountOption) AppCompatTextView vBaseAmountOption;
        @BindView(R.id.baseAmountStock) AppCompatTextView vBaseAmountStock;
        @BindView(R.id.totalTax) AppCompatTextView vTotalTax;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
